/*
 * Shows a per-taluka progress report for one date passed in by the caller. init reads the date,
 * gathers the app version and device id, binds the adapter to a list the activity keeps, then
 * starts GetDateReport. That task posts an XML request off the main thread and, back on it, parses
 * the reply into rows. The adapter and the task share dateWiseTaluka_itemArrayList, so the task
 * refills that list in place and then notifies the adapter. Toolbar buttons start a new task to
 * refresh, share a screenshot of the list, or leave the screen.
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

import com.evnodex.scanning.Adapter.DateWiseTalukaAdapter;
import com.evnodex.scanning.Helper.ConstantUrl;
import com.evnodex.scanning.Helper.PrefManager;
import com.evnodex.scanning.Helper.Webservice;
import com.evnodex.scanning.Model.DateWiseVTaluka_item;
import com.evnodex.scanning.XmlParser.XMLManualParser;
import com.evnodex.scanning.databinding.ActivityDateWiseTalukaBinding;

import java.io.File;
import java.util.ArrayList;

public class DateWiseTalukaActivity extends AppCompatActivity {
    /**
     * Date label from the "datename" extra. It titles the toolbar, goes to the adapter and is the
     * date sent in each request. It stays null when the intent has no extras, and string
     * concatenation then sends the text null.
     */
    String datename;
    ActivityDateWiseTalukaBinding talukaBinding;
    PrefManager pref;
    String UserIMEI, AppVersion;
    /**
     * Backing list handed to the adapter when it is created. It must be cleared and refilled in
     * place, not replaced, or the adapter would keep showing the old object.
     */
    ArrayList<DateWiseVTaluka_item> dateWiseTaluka_itemArrayList = new ArrayList<>();
    ArrayList<DateWiseVTaluka_item> filterlist = new ArrayList<>();
    DateWiseTalukaAdapter dateWiseTalukaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, since init reaches the toolbar and the list through
        // it.
        talukaBinding = DataBindingUtil.setContentView(this, R.layout.activity_date_wise_taluka);
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            datename = bundle.getString("datename");
            talukaBinding.homeToolbar.toolbartext.setText(datename);
        }
        pref=new PrefManager(getApplicationContext());
        AppVersion = getVersionInfo();
        UserIMEI = getUserIMEI();
        talukaBinding.homeToolbar.sharebtn.setVisibility(View.VISIBLE);
        // The adapter is created before the first task runs, so onPostExecute has an adapter to
        // notify.
        dateWiseTalukaAdapter = new DateWiseTalukaAdapter(datename,this, dateWiseTaluka_itemArrayList);
        talukaBinding.datelist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        talukaBinding.datelist.setAdapter(dateWiseTalukaAdapter);
        // The version and device id are read just above, before the task builds its request from
        // them.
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
        // Returns the field, so if getDeviceId throws on the first call the result is null.
        return UserIMEI;
    }

    private String getVersionInfo() {
        PackageInfo packageInfo;
        // Cleared first so that a failed package lookup returns null rather than an older value.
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
        talukaBinding.homeToolbar.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot(ScreenshotType.FULL);
            }
        });
        talukaBinding.homeToolbar.refereshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh task is made for each refresh because an AsyncTask instance can be
                // executed only once. Each task also brings its own progress dialog.
                new GetDateReport().execute();
            }
        });
        talukaBinding.homeToolbar.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        talukaBinding.footerLv.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        talukaBinding.footerLv.homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DateWiseTalukaActivity.this,HomeActivity.class));
                // Finishing after starting HomeActivity removes this report screen instead of
                // leaving it under the home screen.
                finish();
            }
        });
    }
    private void takeScreenshot(ScreenshotType screenshotType) {
        // A null bitmap means the capture failed, so only a toast is shown and nothing is written
        // or shared.
        Bitmap b = ScreenshotUtils.getScreenshotFromRecyclerView(talukaBinding.datelist);
        if (b != null) {
            File saveFile = ScreenshotUtils.getMainDirectoryName(this);//get the path to save screenshot
            // The file name comes from the screenshot type's string form, so every share of the
            // same type uses the same name.
            File file = ScreenshotUtils.store(b, "screenshot" + screenshotType + ".jpg", saveFile);//save the screenshot to selected path
            shareScreenshot(file);//finally share screenshot
        } else
            Toast.makeText(DateWiseTalukaActivity.this, "Screen Shot faild", Toast.LENGTH_SHORT).show();
    }

    private void shareScreenshot(File file) {
        try {
            Uri uri = Uri.fromFile(file);//Convert file path into Uri for sharing
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_TEXT, "Date Taluka Report");//text shared along with the image
            intent.putExtra(Intent.EXTRA_STREAM, uri);//pass uri here
            intent.setType("image/*");
            // The chooser lists apps that accept an image send. If no activity can take it, the
            // exception below is caught and a toast is shown instead of a crash.
            startActivity(Intent.createChooser(intent, "Share image via"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(DateWiseTalukaActivity.this, "Whatsapp have not been installed  .", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the report for datename in three steps: a non-cancelable dialog on the UI thread,
     * the network post on a worker thread, then parsing and dismissal of the dialog back on the UI
     * thread.
     */
    private class GetDateReport extends AsyncTask<String, String, String> {
        ProgressDialog pdLoading = new ProgressDialog(DateWiseTalukaActivity.this);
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
            // The body wraps device id, app version and date in one value element, in that order.
            // Null fields appear inside their tags as the text null.
            String dataToSend = "<value><user_IMEI>" + UserIMEI + "</user_IMEI><appversion_text>" + AppVersion + "</appversion_text><date>" + datename + "</date></value>";
            try {
                Webservice.XmlPostData(ConstantUrl.DatewiseTaluka_Url, dataToSend);
                result = webservice.getResponse();
                // If the post or the read throws, response keeps its null default, and that null
                // is what onPostExecute checks.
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
                // The code tag decides the branch. A value of 1 means the users blocks hold rows;
                // any other value falls through to the message checks.
                int code = Integer.parseInt(XMLManualParser.getTagValue(ConstantUrl.TAG_CODE, response));
                String msg = XMLManualParser.getTagValue("message", response);
                if (code == 1) {
                    ArrayList<String> talukalist = XMLManualParser.getMultipleTagList("users", response);
                    // Both lists are cleared only on code 1, just before refilling. For example, a
                    // reply with three users blocks leaves exactly three rows in each list.
                    dateWiseTaluka_itemArrayList.clear();
                    filterlist.clear();
                    for (int i = 0; i < talukalist.size(); i++) {
                        String responseContent = talukalist.get(i);
                        DateWiseVTaluka_item date_item = new DateWiseVTaluka_item();
                        // Each field is read from the i-th string returned for the users tag, not
                        // from the whole reply.
                        date_item.setTalukaid(XMLManualParser.getTagValue("taluka_id", responseContent));
                        date_item.setTalukaname(XMLManualParser.getTagValue("taluka_name", responseContent));
                        date_item.setThockentery(XMLManualParser.getTagValue(ConstantUrl.TAG_thokentry_status, responseContent));
                        date_item.setServeyentery(XMLManualParser.getTagValue(ConstantUrl.TAG_surveyentry_status, responseContent));
                        date_item.setScanentery(XMLManualParser.getTagValue(ConstantUrl.TAG_scan_status, responseContent));
                        date_item.setQcentery(XMLManualParser.getTagValue(ConstantUrl.TAG_qc_status, responseContent));
                        date_item.setCheckentery(XMLManualParser.getTagValue(ConstantUrl.TAG_checklist_status, responseContent));
                        date_item.setUplaodentery(XMLManualParser.getTagValue(ConstantUrl.TAG_upload_status, responseContent));
                        dateWiseTaluka_itemArrayList.add(date_item);
                        filterlist.add(date_item);
                    }
                } else if(msg.equalsIgnoreCase("Update Your App Version")){
                    final AlertDialog alertDialog = new AlertDialog.Builder(DateWiseTalukaActivity.this).create();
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
                    Toast.makeText(DateWiseTalukaActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
            // Runs on every path that gets here, including the branches where code is not 1 and
            // the rows are unchanged.
            dateWiseTalukaAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(DateWiseTalukaActivity.this, "Loading failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
            // Placed outside the try so the loading dialog closes even after a parse failure.
            pdLoading.dismiss();
        }
    }
}
