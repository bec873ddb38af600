/*
 * Shows a per-village progress report for one date within one taluka, both passed in by the
 * caller. init reads the date and taluka id, gathers the app version and device id, binds the
 * adapter to a list it keeps, then starts GetDateReport. The task posts an XML request off the
 * main thread and, back on the UI thread, turns each users block of the reply into a row. Because
 * the adapter holds dateWiseVillage_itemArrayList itself, rows are refilled in that same list and
 * then announced with notifyDataSetChanged. Toolbar buttons refresh with a new task, share a
 * screenshot of the list, or leave.
 */
package com.evnodex.scanning;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

import com.evnodex.scanning.Adapter.DateWiseVillageAdapter;
import com.evnodex.scanning.Helper.ConstantUrl;
import com.evnodex.scanning.Helper.PrefManager;
import com.evnodex.scanning.Helper.Webservice;
import com.evnodex.scanning.Model.DateWiseVillage_item;
import com.evnodex.scanning.XmlParser.XMLManualParser;
import com.evnodex.scanning.databinding.ActivityDateWiseVillageBinding;

import java.io.File;
import java.util.ArrayList;

public class DateWiseVillageActivity extends AppCompatActivity {
    /**
     * Both come from the extras. The date titles the toolbar and both go into every request.
     * Without extras both stay null and are sent as the text null.
     */
    String datename,talukaid;
    ActivityDateWiseVillageBinding dateWiseVillageBinding;
    PrefManager pref;
    String UserIMEI, AppVersion;
    /**
     * Shared with the adapter since its creation, so it is always cleared and refilled rather than
     * reassigned.
     */
    ArrayList<DateWiseVillage_item> dateWiseVillage_itemArrayList = new ArrayList<>();
    ArrayList<DateWiseVillage_item> filterlist = new ArrayList<>();
    DateWiseVillageAdapter dateWiseVillageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // The binding is set before init because init uses it for the toolbar, the list and the
      // buttons.
      dateWiseVillageBinding = DataBindingUtil.setContentView(this, R.layout.activity_date_wise_village);
      init();
    }
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            datename = bundle.getString("datename");
            talukaid = bundle.getString("talukaid");
            dateWiseVillageBinding.homeToolbar.toolbartext.setText(datename);
        }
        pref=new PrefManager(getApplicationContext());
        AppVersion = getVersionInfo();
        UserIMEI = getUserIMEI();
        dateWiseVillageBinding.homeToolbar.sharebtn.setVisibility(View.VISIBLE);
        // Unlike the taluka report, this adapter is given no date, only the context and the shared
        // list.
        dateWiseVillageAdapter = new DateWiseVillageAdapter(this, dateWiseVillage_itemArrayList);
        dateWiseVillageBinding.datelist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        dateWiseVillageBinding.datelist.setAdapter(dateWiseVillageAdapter);
        // Runs after the version and device id are stored, since the request body is built from
        // those fields.
        new GetDateReport().execute();
        event();
    }

    private String getUserIMEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context
                .TELEPHONY_SERVICE);
        try {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
            }
            // Without the permission this throws and the previous value is kept
            UserIMEI = tm.getDeviceId();
        } catch (Exception ex) {
        }
        // Returns the field, which is null if getDeviceId has never succeeded.
        return UserIMEI;
    }
    private String getVersionInfo() {
        PackageInfo packageInfo;
        // Reset so that a NameNotFoundException yields null instead of a stale version.
        AppVersion = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return AppVersion;
    }
    private void event() {
        dateWiseVillageBinding.homeToolbar.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot(ScreenshotType.FULL);
            }
        });
        dateWiseVillageBinding.homeToolbar.refereshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each refresh needs a new task because an AsyncTask instance cannot be executed
                // twice. Each new task shows its own loading dialog.
                new GetDateReport().execute();
            }
        });
        dateWiseVillageBinding.homeToolbar.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dateWiseVillageBinding.footerLv.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dateWiseVillageBinding.footerLv.homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DateWiseVillageActivity.this,HomeActivity.class));
                // HomeActivity is started and this screen is then finished, so it does not stay
                // beneath the home screen.
                finish();
            }
        });
    }
    private void takeScreenshot(ScreenshotType screenshotType) {
        // A null capture shows only a toast; no file is stored and nothing is shared.
        Bitmap b = ScreenshotUtils.getScreenshotFromRecyclerView(dateWiseVillageBinding.datelist);
        if (b != null) {
            File saveFile = ScreenshotUtils.getMainDirectoryName(this);//get the path to save screenshot
            // The name is built from the type's string form, so repeated shares of one type reuse
            // the same file name.
            File file = ScreenshotUtils.store(b, "screenshot" + screenshotType + ".jpg", saveFile);//save the screenshot to selected path
            shareScreenshot(file);//finally share screenshot
        } else
            Toast.makeText(DateWiseVillageActivity.this, "Screen Shot faild", Toast.LENGTH_SHORT).show();
    }

    private void shareScreenshot(File file) {
        try {
            Uri uri = Uri.fromFile(file);//Convert file path into Uri for sharing
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_TEXT, "Date Village Report");//text shared along with the image
            intent.putExtra(Intent.EXTRA_STREAM, uri);//pass uri here
            intent.setType("image/*");
            // Wrapped in a chooser so the user picks the app. If no activity can handle the send,
            // the caught exception turns into a toast.
            startActivity(Intent.createChooser(intent, "Share image via"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DateWiseVillageActivity.this, "Whatsapp have not been installed  .", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the village rows for datename and talukaid. A non-cancelable dialog is shown on the UI
     * thread, the post runs on a worker thread, and parsing plus dismissal return to the UI
     * thread.
     */
    private class GetDateReport extends AsyncTask<String, String, String> {
        ProgressDialog pdLoading = new ProgressDialog(DateWiseVillageActivity.this);
        StringBuilder result = null;
        String response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("Loading..");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... lurl) {

            Webservice webservice = new Webservice();
            // Same shape as the taluka request plus a taluka_id tag after the date. Null fields
            // are sent as the text null.
            String dataToSend = "<value><user_IMEI>" + UserIMEI + "</user_IMEI><appversion_text>" + AppVersion + "</appversion_text><date>" + datename + "</date><taluka_id>" + talukaid + "</taluka_id></value>";
            try {
                Webservice.XmlPostData(ConstantUrl.DatewiseVillage_Url, dataToSend);
                result = webservice.getResponse();
                // If anything here throws, response stays null and onPostExecute then takes its
                // catch path.
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null reply, a missing or non-numeric code, or a null message throws into the catch,
            // which shows an error toast. An empty reply skips parsing. In every one of these
            // cases the list keeps its previous rows.
            try {
                if (response.length() > 0) {
                    // Only a code of 1 replaces the rows. Any other code leads to either the
                    // update dialog or a toast with the message.
                    int code = Integer.parseInt(XMLManualParser.getTagValue(ConstantUrl.TAG_CODE, response));
                    String msg = XMLManualParser.getTagValue("message", response);
                    if (code == 1) {
                        ArrayList<String> villagelist = XMLManualParser.getMultipleTagList("users", response);
                        // Cleared just before refilling, and only when code is 1. For example, a
                        // reply with two users blocks leaves two rows in each list.
                        dateWiseVillage_itemArrayList.clear();
                        filterlist.clear();
                        for (int i = 0; i < villagelist.size(); i++) {
                            String responseContent = villagelist.get(i);
                            DateWiseVillage_item date_item = new DateWiseVillage_item();
                            // Each setter reads from the current users block string, so values
                            // come from that one village entry.
                            date_item.setTotalthock(XMLManualParser.getTagValue(ConstantUrl.TAG_total_thok, responseContent));
                            date_item.setTotalpage(XMLManualParser.getTagValue(ConstantUrl.TAG_total_page, responseContent));
                            date_item.setVillagename(XMLManualParser.getTagValue("village_name", responseContent));
                            date_item.setThockentery(XMLManualParser.getTagValue(ConstantUrl.TAG_thokentry_status, responseContent));
                            date_item.setServeyentery(XMLManualParser.getTagValue(ConstantUrl.TAG_surveyentry_status, responseContent));
                            date_item.setScanentery(XMLManualParser.getTagValue(ConstantUrl.TAG_scan_status, responseContent));
                            date_item.setQcentery(XMLManualParser.getTagValue(ConstantUrl.TAG_qc_status, responseContent));
                            date_item.setCheckentery(XMLManualParser.getTagValue(ConstantUrl.TAG_checklist_status, responseContent));
                            date_item.setUplaodentery(XMLManualParser.getTagValue(ConstantUrl.TAG_upload_status, responseContent));
                            dateWiseVillage_itemArrayList.add(date_item);
                            filterlist.add(date_item);
                        }
                    }else if(msg.equalsIgnoreCase("Update Your App Version")){
                        final AlertDialog alertDialog = new AlertDialog.Builder(DateWiseVillageActivity.this).create();
                        alertDialog.setTitle("Message");
                        alertDialog.setMessage(msg);
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                                httpIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evnodex.scanning"));
                                startActivity(httpIntent);
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }else {
                        Toast.makeText(DateWiseVillageActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached on every branch, so the view is refreshed even when the rows did not
                // change.
                dateWiseVillageAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(DateWiseVillageActivity.this, "Loading failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
            // Kept after the try and catch so the dialog is dismissed whether parsing succeeded or
            // threw.
            pdLoading.dismiss();
        }
    }
}
