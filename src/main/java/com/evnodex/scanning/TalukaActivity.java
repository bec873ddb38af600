/*
 * Loads a report of taluka rows for the jilla passed in the starting intent and shows them in a
 * list with a percentage for each stage. init reads the jilla name and id, gets the app version
 * and device id, binds a TalukaAdapter to taluka_itemArrayList, starts GetTalukaReport and then
 * attaches the button handlers. GetTalukaReport posts an XML request in the background. Back on
 * the main thread it refills the shared list from the XML reply, derives the stage percentages and
 * notifies the adapter. The back and home actions, including the system back key, all start
 * HomeActivity and end this screen; the share button sends a screenshot of the list.
 */
package com.evnodex.scanning;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import com.evnodex.scanning.Adapter.TalukaAdapter;
import com.evnodex.scanning.Helper.ConstantUrl;
import com.evnodex.scanning.Helper.PrefManager;
import com.evnodex.scanning.Helper.Webservice;
import com.evnodex.scanning.Model.Taluka_item;
import com.evnodex.scanning.XmlParser.XMLManualParser;
import com.evnodex.scanning.databinding.ActivityTalukaBinding;

import java.io.File;
import java.util.ArrayList;

public class TalukaActivity extends AppCompatActivity{

    ActivityTalukaBinding talukaBinding;
    TalukaAdapter talukaAdapter;

    PrefManager pref;

    /**
     * Set only when the starting intent has extras; otherwise both stay null, and string
     * concatenation writes the text null into the jilla_id element of the request.
     */
    String jillaname,jillaid;

    /**
     * Filled once in init and placed into every request that GetTalukaReport builds, including
     * refreshes.
     */
    String UserIMEI,AppVersion;

    /**
     * Handed to the adapter in init; onPostExecute clears and refills this same list in place
     * rather than assigning a new one, then notifies the adapter.
     */
    ArrayList<Taluka_item> taluka_itemArrayList=new ArrayList<Taluka_item>();

    /**
     * Cleared and refilled in step with taluka_itemArrayList, receiving the same item objects.
     */
    ArrayList<Taluka_item> filterlist=new ArrayList<Taluka_item>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil sets the layout and returns the binding that every later view lookup
        // goes through, so this must run before init.
        talukaBinding= DataBindingUtil.setContentView(this,R.layout.activity_taluka);
        init();
    }

    private void init(){

        // The bundle is null when the activity is started without extras; the toolbar title then
        // keeps whatever the layout sets.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){

            jillaname=bundle.getString("jillaname");
            jillaid=bundle.getString("jillaid");


            talukaBinding.homeToolbar.toolbartext.setText(jillaname);

        }

        talukaBinding.homeToolbar.sharebtn.setVisibility(View.VISIBLE);
        pref = new PrefManager(getApplicationContext());

        // Both values must be set before the first GetTalukaReport runs, because doInBackground
        // reads the fields directly.
        AppVersion = getVersionInfo();
        UserIMEI=getUserIMEI();

        talukaAdapter = new TalukaAdapter(jillaname,jillaid,TalukaActivity.this, taluka_itemArrayList);
        talukaBinding.talukalist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        talukaBinding.talukalist.setAdapter(talukaAdapter);

        // The first load starts before event() attaches the listeners; the non-cancelable progress
        // dialog stays up until onPostExecute dismisses it.
        new GetTalukaReport().execute();
        event();

    }

    private String getUserIMEI() {


        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not requested here; a missing permission makes getDeviceId throw and is ignored below
            }
            // The result goes into the field as well as being returned; if the call throws, the
            // exception is dropped and the field keeps its earlier value, which is null on first
            // use.
            UserIMEI = tm.getDeviceId();
        } catch (Exception ex) {


        }
        return UserIMEI;
    }

    private String getVersionInfo() {
        // Reset to null first so that a failed lookup returns null instead of an older value.
        AppVersion = null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // versionName is the app's own version string, sent to the server as appversion_text.
            AppVersion = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return AppVersion;
    }

    private void event() {

        talukaBinding.homeToolbar.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The type is used only to build the file name in takeScreenshot.
                takeScreenshot(ScreenshotType.CUSTOM);
            }
        });

        // Toolbar back, footer back, footer home and the system back key all do the same thing:
        // start HomeActivity and finish this screen.
        talukaBinding.homeToolbar.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TalukaActivity.this,HomeActivity.class));
                finish();
            }
        });

        talukaBinding.footerLv.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(TalukaActivity.this,HomeActivity.class));
                finish();
            }
        });

        talukaBinding.footerLv.homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TalukaActivity.this,HomeActivity.class));
                finish();
            }
        });

        talukaBinding.homeToolbar.refereshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is created for each refresh because an AsyncTask instance can be
                // executed only once.
                new GetTalukaReport().execute();
            }
        });

    }

    /**
     * super is not called, so the default finish is replaced by opening HomeActivity and then
     * finishing.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(TalukaActivity.this,HomeActivity.class));
        finish();


    }

    private class GetTalukaReport extends AsyncTask<String, String, String> {
        /**
         * A new dialog is built with each task, so every load shows and dismisses its own dialog.
         */
        ProgressDialog pdLoading = new ProgressDialog(TalukaActivity.this);
        StringBuilder result = null;
        /**
         * Stays null when the post or the read throws; onPostExecute reads this field, not its
         * parameter.
         */
        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("Loading..");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        @Override
        protected String doInBackground(String... strings) {


            Webservice webservice = new Webservice();
            // With jillaid 12 the body ends with <jilla_id>12</jilla_id></value>; values are
            // joined in as they are, without escaping.
            String xmlRequest = "<value>" +"<user_IMEI>"+UserIMEI+"</user_IMEI>" +"<appversion_text>" + AppVersion + "</appversion_text>" +
                    "<jilla_id>" + jillaid + "</jilla_id>"+"</value>";
            try {
                // XmlPostData is called statically and the reply is read from the new instance;
                // any exception here is only printed.
                Webservice.XmlPostData(ConstantUrl.Taluka_Url, xmlRequest);
                result = webservice.getResponse();
                response = result.toString();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // An exception while parsing stops the update at that point. Rows already added stay,
            // the catch shows an error toast, and the adapter is notified and the dialog
            // dismissed below, so keep both outside this try.
            try {
                // A null response makes length() throw, which the catch turns into the error
                // toast; an empty reply skips all parsing.
                if (response.length() > 0) {
                    // If the code tag's value is not an integer, parseInt throws and the catch
                    // shows the error toast.
                    int code = Integer.parseInt(XMLManualParser.getTagValue(ConstantUrl.TAG_CODE, response));
                    String msg = XMLManualParser.getTagValue("message", response);
                    if (code == 1) {

                        // Each entry is the content of one users element and becomes one row.
                        ArrayList<String> talukalist = XMLManualParser.getMultipleTagList("users", response);

                        // The lists are cleared only when code is 1, so an error reply leaves the
                        // rows from the last load on screen.
                        taluka_itemArrayList.clear();
                        filterlist.clear();

                        for (int i = 0; i < talukalist.size(); i++) {

                            String responseContent = talukalist.get(i);

                            Taluka_item taluka_item = new Taluka_item();
                            taluka_item.setTalukaid(XMLManualParser.getTagValue(ConstantUrl.TAG_taluka_id, responseContent));
                            taluka_item.setTalukaname(XMLManualParser.getTagValue("taluka_name", responseContent));
                            taluka_item.setTotalvillage(XMLManualParser.getTagValue(ConstantUrl.TAG_TOTALvillage, responseContent));
                            taluka_item.setTotalthock(XMLManualParser.getTagValue(ConstantUrl.TAG_total_thok, responseContent));
                            taluka_item.setTotalpage(XMLManualParser.getTagValue(ConstantUrl.TAG_total_page, responseContent));
                            taluka_item.setThockentery(XMLManualParser.getTagValue(ConstantUrl.TAG_thokentry_status, responseContent));
                            taluka_item.setServeyentery(XMLManualParser.getTagValue(ConstantUrl.TAG_surveyentry_status, responseContent));
                            taluka_item.setScanentery(XMLManualParser.getTagValue(ConstantUrl.TAG_scan_status, responseContent));
                            taluka_item.setQcentery(XMLManualParser.getTagValue(ConstantUrl.TAG_qc_status, responseContent));
                            taluka_item.setCheckentery(XMLManualParser.getTagValue(ConstantUrl.TAG_checklist_status, responseContent));
                            taluka_item.setUplaodentery(XMLManualParser.getTagValue(ConstantUrl.TAG_upload_status, responseContent));

                            // The village total is the divisor for all six stage percentages
                            // below.
                            String Totalvillage = XMLManualParser.getTagValue(ConstantUrl.TAG_TOTALvillage, responseContent);

                            // Each stage's share of all villages in percent, rounded to two decimals
                            double thockper;


                            // For 1 completed entry out of 3 villages: 1 * 100 / 3 = 33.333...,
                            // and the line below turns that into 33.33.
                            double thocki = (Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_thokentry_status, responseContent)) * Double.parseDouble("100")) / (Double.parseDouble(Totalvillage));
                            // Multiply by 100, round to a long, cast to int, and divide by 100.00:
                            // 3333.33 rounds to 3333, which gives 33.33.
                            thockper = (int) Math.round(100.00 * thocki) / 100.00;

                            double serveyper;

                            double surveyi = (Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_surveyentry_status, responseContent)) * Double.parseDouble("100")) / (Double.parseDouble(Totalvillage));
                            serveyper = (int) Math.round(100.00 * surveyi) / 100.00;

                            double scanper;

                            double scani = (Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_scan_status, responseContent)) * Double.parseDouble("100")) / (Double.parseDouble(Totalvillage));
                            scanper = (int) Math.round(100.00 * scani) / 100.00;


                            double qcper;

                            double qci = (Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_qc_status, responseContent)) * Double.parseDouble("100")) / (Double.parseDouble(Totalvillage));
                            qcper = (int) Math.round(100.00 * qci) / 100.00;

                            double chekingper;

                            double checki = (Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_checklist_status, responseContent)) * Double.parseDouble("100")) / (Double.parseDouble(Totalvillage));
                            chekingper = (int) Math.round(100.00 * checki) / 100.00;

                            double uploadper;

                            double uploadi = (Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_upload_status, responseContent)) * Double.parseDouble("100")) / (Double.parseDouble(Totalvillage));
                            uploadper = (int) Math.round(100.00 * uploadi) / 100.00;


                            // Stored as text, so 33.33 becomes "33.33" and an exact 50 becomes
                            // "50.0".
                            taluka_item.setThockper(String.valueOf(thockper));
                            taluka_item.setServeyper(String.valueOf(serveyper));
                            taluka_item.setScanper(String.valueOf(scanper));
                            taluka_item.setQcper(String.valueOf(qcper));
                            taluka_item.setCheckingper(String.valueOf(chekingper));
                            taluka_item.setUploadper(String.valueOf(uploadper));

                            // An item is added only after all of its values have parsed, so a row
                            // that fails partway is never added.
                            taluka_itemArrayList.add(taluka_item);
                            filterlist.add(taluka_item);
                        }

                    }
                    else {

                        // This message text is matched ignoring case and gets a dialog; any other
                        // non-1 message is shown as a toast.
                        if(msg.equalsIgnoreCase("Update Your App Version")){

                            final AlertDialog alertDialog=new AlertDialog.Builder(TalukaActivity.this).create();

                            alertDialog.setTitle("Message");
                            alertDialog.setMessage(msg);
                            alertDialog.setButton("OK",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                                    // The OK button opens the app's store listing and then closes
                                    // the dialog.
                                    httpIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evnodex.scanning"));
                                    startActivity(httpIntent);
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }else {

                            Toast.makeText(TalukaActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception ex) {
                // Covers a null response, a non-integer code and any number that fails to parse in
                // the loop.
                Toast.makeText(TalukaActivity.this, "Loading failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
            // Runs whether or not parsing succeeded, also when the code is not 1, so the rows
            // shown match the list and the non-cancelable dialog always closes.
            talukaAdapter.notifyDataSetChanged();
            pdLoading.dismiss();
        }
    }

    private void takeScreenshot(ScreenshotType screenshotType) {

        // The image is taken from the list view; a null bitmap ends in the failure toast and
        // nothing is shared.
        Bitmap b = ScreenshotUtils.getScreenshotFromRecyclerView(talukaBinding.talukalist);
        if (b != null) {

            File saveFile = ScreenshotUtils.getMainDirectoryName(TalukaActivity.this);
            // The file name depends only on the screenshot type, so every share from this screen
            // uses the same name.
            File file = ScreenshotUtils.store(b, "screenshot" + screenshotType + ".jpg", saveFile);
            shareScreenshot(file);

        } else {
            Toast.makeText(TalukaActivity.this,"Screen Shot faild",Toast.LENGTH_SHORT).show();
        }
    }

    private void shareScreenshot(File file) {
        try {

            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The flag is set on the send intent that the chooser wraps.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_TEXT, "Taluka Report");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            // The chooser lets the user pick the receiving app; the caption goes as EXTRA_TEXT and
            // the image as EXTRA_STREAM.
            startActivity(Intent.createChooser(intent, "Share image via"));
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity can handle the chooser intent; the toast's wording is
            // the same whatever app was meant.
            Toast.makeText(TalukaActivity.this, "Whatsapp have not been installed  .", Toast.LENGTH_SHORT).show();
        }
    }
}
