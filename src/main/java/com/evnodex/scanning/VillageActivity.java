/*
 * Loads a report of village rows for the taluka and jilla passed in the starting intent and shows
 * them in a list. init reads the names and ids, sets the toolbar title to the taluka name, gets
 * the app version and device id, binds a VillageAdapter to village_itemArrayList, starts
 * GetVillageReport and attaches the button handlers. GetVillageReport posts an XML request in the
 * background. On the main thread it refills the shared list with each village's counts as the
 * reply gives them, with no percentages worked out. Toolbar and footer back just finish this
 * screen, while footer home opens HomeActivity first.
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

import com.evnodex.scanning.Adapter.VillageAdapter;
import com.evnodex.scanning.Helper.ConstantUrl;
import com.evnodex.scanning.Helper.PrefManager;
import com.evnodex.scanning.Helper.Webservice;
import com.evnodex.scanning.Model.Village_item;
import com.evnodex.scanning.XmlParser.XMLManualParser;
import com.evnodex.scanning.databinding.ActivityVillageBinding;

import java.io.File;
import java.util.ArrayList;

public class VillageActivity extends AppCompatActivity {


    ActivityVillageBinding villageBinding;
    VillageAdapter villageAdapter;

    PrefManager pref;

    /**
     * Set only from the intent extras; when there are none, the ids stay null and go into the
     * request as the text null.
     */
    String jillaname,Talukaname,jillaid,talukaid;

    /**
     * Read once in init and sent with every report request, including refreshes.
     */
    String UserIMEI,AppVersion;

    /**
     * Handed to the adapter in init; onPostExecute clears and refills this same list in place and
     * then notifies the adapter.
     */
    ArrayList<Village_item> village_itemArrayList=new ArrayList<Village_item>();

    /**
     * Refilled with the same item objects as village_itemArrayList on each successful load.
     */
    ArrayList<Village_item> filterlist=new ArrayList<Village_item>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village);

        // The binding returned here is the one that every later view lookup uses.
        villageBinding= DataBindingUtil.setContentView(this,R.layout.activity_village);


        init();
    }

    private void init() {

        // With no extras the toolbar keeps the layout's title and all four fields stay null.
        Bundle bundle=getIntent().getExtras();
        if (bundle!=null){

            jillaname=bundle.getString("jillaname");
            Talukaname=bundle.getString("talukaname");
            jillaid=bundle.getString("jillaid");
            talukaid=bundle.getString("talukaid");


            villageBinding.homeToolbar.toolbartext.setText(Talukaname);
        }
        villageBinding.homeToolbar.sharebtn.setVisibility(View.VISIBLE);
        pref = new PrefManager(getApplicationContext());

        // Must be set before GetVillageReport runs, because doInBackground reads these fields
        // directly.
        AppVersion = getVersionInfo();
        UserIMEI=getUserIMEI();

        villageAdapter = new VillageAdapter(VillageActivity.this,village_itemArrayList);
        villageBinding.villagelist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        villageBinding.villagelist.setAdapter(villageAdapter);

        // The first load starts before the listeners are attached; the non-cancelable dialog stays
        // up until onPostExecute dismisses it.
        new GetVillageReport().execute();
        event();
    }
    private String getUserIMEI() {


        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not requested here; a missing permission makes getDeviceId throw and is ignored below
            }
            // Stored in the field and returned; an exception is dropped and leaves the field as it
            // was, null on first use.
            UserIMEI = tm.getDeviceId();
        } catch (Exception ex) {


        }
        return UserIMEI;
    }

    private String getVersionInfo() {
        // Reset first so that a failed lookup returns null.
        AppVersion = null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppVersion = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return AppVersion;
    }

    private void event() {


        villageBinding.homeToolbar.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The type only changes the file name used in takeScreenshot.
                takeScreenshot(ScreenshotType.FULL);
            }
        });

        villageBinding.homeToolbar.refereshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each refresh needs a new task, because an AsyncTask instance runs only once.
                new GetVillageReport().execute();
            }
        });

        villageBinding.homeToolbar.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both back buttons only finish, so no new screen is started.
                finish();
            }
        });

        villageBinding.footerLv.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        villageBinding.footerLv.homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home starts HomeActivity before finishing, unlike the back buttons.
                startActivity(new Intent(VillageActivity.this,HomeActivity.class));
                finish();
            }
        });


    }

    private void takeScreenshot(ScreenshotType screenshotType) {

        // A null bitmap from the list view leads to the failure toast, and nothing is saved or
        // shared.
        Bitmap b = ScreenshotUtils.getScreenshotFromRecyclerView(villageBinding.villagelist);
        if (b != null) {

            File saveFile = ScreenshotUtils.getMainDirectoryName(VillageActivity.this);
            // The name is built only from the type, so repeated shares use the same file name.
            File file = ScreenshotUtils.store(b, "screenshot" + screenshotType + ".jpg", saveFile);
            shareScreenshot(file);

        } else {
            Toast.makeText(VillageActivity.this,"Screen Shot faild",Toast.LENGTH_SHORT).show();
        }
    }

    private void shareScreenshot(File file) {
        try {

            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Sent as the caption along with the image in EXTRA_STREAM.
            intent.putExtra(Intent.EXTRA_TEXT, "Village Report");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "Share image via"));
        } catch (ActivityNotFoundException e) {
            // Shown only when no activity can take the chooser intent.
            Toast.makeText(VillageActivity.this, "Whatsapp have not been installed  .", Toast.LENGTH_SHORT).show();
        }
    }

    private class GetVillageReport extends AsyncTask<String, String, String> {
        /**
         * Each task builds its own dialog, which is shown in onPreExecute and dismissed in
         * onPostExecute.
         */
        ProgressDialog pdLoading = new ProgressDialog(VillageActivity.this);
        StringBuilder result = null;
        /**
         * Stays null if posting or reading fails, and onPostExecute reads this field rather than
         * its parameter.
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
            // Sends the device id, app version, taluka id and jilla id; values are joined in as
            // they are, without escaping.
            String xmlRequest = "<value>" + "<user_IMEI>"+UserIMEI+"</user_IMEI>" +"<appversion_text>" + AppVersion + "</appversion_text>"
                    + " <taluka_id>" + talukaid + "</taluka_id>"+
                    "<jilla_id>" + jillaid + "</jilla_id>" + "</value>";
            try {
                // Any exception while posting or reading is only printed, so the failure shows up
                // later as a null response.
                Webservice.XmlPostData(ConstantUrl.Village_Url, xmlRequest);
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


            // An exception while parsing stops the update. Rows added so far stay,
            // notifyDataSetChanged is skipped, the catch shows an error toast, and the dialog
            // below is still dismissed.
            try {
                // A null response makes length() throw and lands in the catch; an empty reply
                // skips parsing, and the adapter is still notified.
                if (response.length() > 0) {
                    // If the code value is not an integer, parseInt throws and the error toast is
                    // shown.
                    int code = Integer.parseInt(XMLManualParser.getTagValue(ConstantUrl.TAG_CODE, response));
                    String msg = XMLManualParser.getTagValue("message", response);
                    if (code == 1) {

                        // Each entry holds the content of one users element and becomes one
                        // village row.
                        ArrayList<String> villagelist = XMLManualParser.getMultipleTagList("users", response);

                        // Cleared only on code 1, so an error reply keeps the previous rows.
                        village_itemArrayList.clear();
                        filterlist.clear();

                        for (int i = 0; i < villagelist.size(); i++) {

                            String responseContent = villagelist.get(i);

                            Village_item village_item=new Village_item();
                            village_item.setVillagename(XMLManualParser.getTagValue("village_name", responseContent));
                            village_item.setTotalthock(XMLManualParser.getTagValue(ConstantUrl.TAG_total_thok, responseContent));
                            village_item.setTotalpage(XMLManualParser.getTagValue(ConstantUrl.TAG_total_page, responseContent));
                            village_item.setThockentery(XMLManualParser.getTagValue(ConstantUrl.TAG_thokentry_status, responseContent));
                            village_item.setServeyentery(XMLManualParser.getTagValue(ConstantUrl.TAG_surveyentry_status, responseContent));
                            village_item.setScanentery(XMLManualParser.getTagValue(ConstantUrl.TAG_scan_status, responseContent));
                            village_item.setQcentery(XMLManualParser.getTagValue(ConstantUrl.TAG_qc_status, responseContent));
                            village_item.setCheckentery(XMLManualParser.getTagValue(ConstantUrl.TAG_checklist_status, responseContent));
                            village_item.setUplaodentery(XMLManualParser.getTagValue(ConstantUrl.TAG_upload_status, responseContent));

                            // Unlike the taluka rows, the counts are stored as the reply gives
                            // them, with no arithmetic.
                            village_itemArrayList.add(village_item);
                            filterlist.add(village_item);

                        }

                    }
                    else {

                        // Only this message, matched ignoring case, gets the dialog with the store
                        // link; any other message becomes a toast.
                        if(msg.equalsIgnoreCase("Update Your App Version")){

                            final AlertDialog alertDialog=new AlertDialog.Builder(VillageActivity.this).create();

                            alertDialog.setTitle("Message");
                            alertDialog.setMessage(msg);
                            alertDialog.setButton("OK",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                                    // Opens the app's store listing and then closes the dialog.
                                    httpIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evnodex.scanning"));
                                    startActivity(httpIntent);
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }else {

                            Toast.makeText(VillageActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                villageAdapter.notifyDataSetChanged();
            } catch (Exception ex) {
                // Covers a null response and a code that fails to parse.
                Toast.makeText(VillageActivity.this, "Loading failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
            // Runs on every path, so the non-cancelable dialog always closes.
            pdLoading.dismiss();
        }
    }
    }
