/*
 * Shows a per-date status report fetched from a web service. init prepares the device id, app
 * version and an empty RecyclerView, then starts GetDateReport, which shows a blocking progress
 * dialog, posts an XML query in the background and, on the UI thread, rebuilds the shared item
 * list from the reply. The adapter holds that same list, so clearing and refilling it and then
 * calling notifyDataSetChanged updates the screen. A reply with a code other than 1 shows its
 * message, or a dialog linking to the store page when an update is needed. The toolbar can reload
 * the report or share a screenshot of the list, and every back or home action opens HomeActivity
 * and finishes this screen.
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

import com.evnodex.scanning.Adapter.DateAdapter;
import com.evnodex.scanning.Helper.ConstantUrl;
import com.evnodex.scanning.Helper.PrefManager;
import com.evnodex.scanning.Helper.Webservice;
import com.evnodex.scanning.Model.Date_item;
import com.evnodex.scanning.XmlParser.XMLManualParser;
import com.evnodex.scanning.databinding.ActivityDateReportBinding;

import java.io.File;
import java.util.ArrayList;

public class DateReportActivity extends AppCompatActivity
{
    ActivityDateReportBinding dateReportBinding;
    DateAdapter dateAdapter;
    /**
     * This same instance is handed to DateAdapter in init, so it must be changed in place with
     * clear and add; assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<Date_item>date_itemArrayList=new ArrayList<>();
    /**
     * Cleared and refilled in step with date_itemArrayList on each successful load.
     */
    ArrayList<Date_item>filterlist=new ArrayList<>();
    /**
     * Both are read inside doInBackground, so init sets them before it starts the first task.
     */
    String UserIMEI,AppVersion;
    PrefManager pref;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dateReportBinding= DataBindingUtil.setContentView(this,R.layout.activity_date_report);
        init();
    }

    private void init()
    {
        pref=new PrefManager(getApplicationContext());
        AppVersion=getVersionInfo();
        UserIMEI=getUserIMEI();
        dateReportBinding.homeToolbar.toolbartext.setText("Date Report");
        dateReportBinding.homeToolbar.sharebtn.setVisibility(View.VISIBLE);
        // The adapter is bound to the still-empty list, and rows appear once the task fills it.
        dateAdapter=new DateAdapter(this,date_itemArrayList);
        dateReportBinding.datelist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        dateReportBinding.datelist.setAdapter(dateAdapter);
        // The report loads as soon as the screen opens; event wires the refresh button for later
        // reloads.
        new GetDateReport().execute();
        event();
    }

    /**
     * The permission check has an empty body, so getDeviceId is always attempted. Any exception is
     * swallowed and the field's previous value is returned; on the first call that is null, since
     * the field starts unset.
     */
    private String getUserIMEI() {
        TelephonyManager tm= (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        try
        {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

            }
            UserIMEI = tm.getDeviceId();
        }
        catch (Exception e)
        {

        }
        return UserIMEI;
    }

    /**
     * Returns this package's versionName and also stores it in AppVersion; it returns null if the
     * package lookup fails.
     */
    private String getVersionInfo() {
        AppVersion = null;
        try
        {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            AppVersion= packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return AppVersion;
    }

    private void event()
    {

        dateReportBinding.homeToolbar.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screenshot type's string form becomes part of the saved file name.
                takeScreenshot(ScreenshotType.FULL);
            }
        });
        dateReportBinding.homeToolbar.refereshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap runs a new task object, because an AsyncTask can be executed only once;
                // the non-cancelable progress dialog blocks further taps until it closes.
                new GetDateReport().execute();
            }
        });

        dateReportBinding.homeToolbar.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back actions start HomeActivity and finish this screen instead of just
                // popping the back stack; onBackPressed does the same.
                startActivity(new Intent(DateReportActivity.this,HomeActivity.class));
                finish();
            }
        });

        dateReportBinding.footerLv.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DateReportActivity.this,HomeActivity.class));
                finish();
            }
        });

        dateReportBinding.footerLv.homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DateReportActivity.this,HomeActivity.class));
                finish();
            }
        });
    }

    private void takeScreenshot(ScreenshotType screenshotType)
    {
        // Only the RecyclerView is captured, not the whole screen; a null bitmap leads to the
        // toast, and nothing is saved or shared.
        Bitmap b=ScreenshotUtils.getScreenshotFromRecyclerView(dateReportBinding.datelist);
        if(b!=null)
        {
            File saveFile=ScreenshotUtils.getMainDirectoryName(this);//get the path to save screenshot
            File file=ScreenshotUtils.store(b,"screenshot"+screenshotType+".jpg",saveFile);//save the screenshot to selected path
            shareScreenshot(file);//finally share screenshot
        }
        else
        {
            //If bitmap is null show toast message
            Toast.makeText(this, "Screen Shot faild", Toast.LENGTH_SHORT).show();
        }
    }
    private void shareScreenshot(File file)
    {
        try
        {
            Uri uri= Uri.fromFile(file);
            Intent intent=new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_TEXT,"Date Report");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent,"Share image via"));
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(this, "Whatsapp have not been installed  .", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(DateReportActivity.this,HomeActivity.class));
        finish();
    }

    private class GetDateReport extends AsyncTask<String,String,String>
    {
        /**
         * The dialog is created with each new task, so every reload gets its own dialog.
         */
        ProgressDialog pdLoading = new ProgressDialog(DateReportActivity.this);
        /**
         * result and response stay null if the post throws; onPostExecute then takes the failure
         * path noted there.
         */
        StringBuilder result = null;
        String response;
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            pdLoading.setMessage("Loading..");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... strings)
        {
            Webservice webservice = new Webservice();
            // The values are concatenated without escaping. For example, UserIMEI "123" and
            // AppVersion "1.0" give
            // "<value><user_IMEI>123</user_IMEI><appversion_text>1.0</appversion_text></value>",
            // and a null value appears as the text "null".
            String query = "<value><user_IMEI>" + UserIMEI + "</user_IMEI><appversion_text>" + AppVersion + "</appversion_text></value>";
            try
            {
                // The post goes through the static XmlPostData, and the reply is read from the
                // separate instance created above.
                Webservice.XmlPostData(ConstantUrl.DateReport_Url, query);
                result = webservice.getResponse();
                response = result.toString();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The field is returned, and onPostExecute reads the same field rather than its
            // parameter.
            return response;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
            try {
                // When response is null, this throws a NullPointerException. The catch below
                // shows an error toast, the list stays as it was and the dialog still closes.
                if (response.length() > 0)
                {
                    // A code value that is not a number makes parseInt throw, which the catch
                    // turns into the loading-failed toast.
                    int responceCode = Integer.parseInt(XMLManualParser.getTagValue(ConstantUrl.TAG_CODE, response));
                    String msg = XMLManualParser.getTagValue("message", response);
                    // Code 1 means success: each "users" element becomes one Date_item with its
                    // date and six status values.
                    if (responceCode == 1) {
                        ArrayList<String> datelist = XMLManualParser.getMultipleTagList("users", response);
                        // Clearing first makes a reload replace the rows instead of appending; on
                        // any other code both lists keep their earlier contents.
                        date_itemArrayList.clear();
                        filterlist.clear();
                        for (int i = 0; i < datelist.size(); i++) {
                            String responseContent = datelist.get(i);
                            Date_item date_item = new Date_item();
                            date_item.setDatename(XMLManualParser.getTagValue("date", responseContent));
                            date_item.setThockentery(XMLManualParser.getTagValue(ConstantUrl.TAG_thokentry_status, responseContent));
                            date_item.setServeyentery(XMLManualParser.getTagValue(ConstantUrl.TAG_surveyentry_status, responseContent));
                            date_item.setScanentery(XMLManualParser.getTagValue(ConstantUrl.TAG_scan_status, responseContent));
                            date_item.setQcentery(XMLManualParser.getTagValue(ConstantUrl.TAG_qc_status, responseContent));
                            date_item.setCheckentery(XMLManualParser.getTagValue(ConstantUrl.TAG_checklist_status, responseContent));
                            date_item.setUplaodentery(XMLManualParser.getTagValue(ConstantUrl.TAG_upload_status, responseContent));
                            date_itemArrayList.add(date_item);
                            filterlist.add(date_item);
                        }
                    }
                    else
                    {
                        // The message is compared ignoring case; a null message throws here and
                        // ends in the loading-failed toast.
                        if (msg.equalsIgnoreCase("Update Your App Version"))
                        {
                            final AlertDialog alertDialog = new AlertDialog.Builder(DateReportActivity.this).create();
                            alertDialog.setTitle("Message");
                            alertDialog.setMessage(msg);
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // OK opens the store page for this app and then closes the
                                    // dialog.
                                    Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                                    httpIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evnodex.scanning"));
                                    startActivity(httpIntent);
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                        else
                        {
                            Toast.makeText(DateReportActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                // This runs for every non-empty reply, error codes included, so the list redraws
                // with whatever it holds.
                dateAdapter.notifyDataSetChanged();
            }
            catch (Exception e)
            {
                Toast.makeText(DateReportActivity.this, "Loading failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
            // Placed after the try and catch, so the progress dialog closes on success and on
            // failure alike.
            pdLoading.dismiss();
        }
    }

}
