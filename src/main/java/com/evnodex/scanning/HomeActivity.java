/*
 * Logs the device in against a web service and then shows a list of Jilla_item rows with progress
 * percentages. On start it checks five runtime permissions. If they are granted, or once the
 * permission prompt returns results, it reads the app version, device ID and Firebase token and
 * runs PostLoginData. For an active user, that task starts GetJillaReport, which parses the reply
 * into rows and refreshes the RecyclerView. Buttons open other screens, reload the report or share
 * a screenshot of the list. A local broadcast receiver, registered in onResume and removed in
 * onPause, refreshes the token or forwards push intents.
 */
package com.evnodex.scanning;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evnodex.scanning.Adapter.JillaAdapter;
import com.evnodex.scanning.Helper.ConstantUrl;
import com.evnodex.scanning.Helper.PrefManager;
import com.evnodex.scanning.Helper.Webservice;
import com.evnodex.scanning.Model.Jilla_item;
import com.evnodex.scanning.XmlParser.XMLManualParser;
import com.evnodex.scanning.databinding.ActivityHomeBinding;
import com.evnodex.scanning.firebase.Config;
import com.evnodex.scanning.firebase.NotificationUtils;

import java.io.File;
import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {
    /**
     * Set once in onCreate by setContentView. Every view access goes through it, so no view code
     * may run before that call.
     */
    ActivityHomeBinding homeBinding;
    JillaAdapter jillaAdapter;
    /**
     * Sent with the permission prompt and matched in onRequestPermissionsResult; results arriving
     * with any other code are ignored there.
     */
    public static final int RequestPermissionCode = 8;
    /**
     * Cleared and refilled in place and never reassigned, so the instance handed to JillaAdapter
     * in init is the one that changes before notifyDataSetChanged.
     */
    ArrayList<Jilla_item> jilla_itemArrayList =new ArrayList<>();
    /**
     * Cleared and filled together with jilla_itemArrayList, with the same Jilla_item objects, so
     * after each report both hold the same rows.
     */
    ArrayList<Jilla_item> filterlist=new ArrayList<>();
    String AppVersion;
    /**
     * Starts empty. If reading the device ID throws, getUserIMEI keeps the earlier value, so the
     * request then carries an empty tag.
     */
    String UserIMEI="";
    /**
     * Null until a token is read. String concatenation writes a null token into the login XML as
     * the text "null".
     */
    String TokenId;
    /**
     * Created in init. It handles both the "registrationComplete" action and
     * Config.PUSH_NOTIFICATION, because onResume registers it under both filters.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Used by PostLoginData to store the login result.
     */
    PrefManager pref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeBinding= DataBindingUtil.setContentView(this,R.layout.activity_home);
        init();
    }
    private void init() {
        // When every permission is already granted, the login starts now. Otherwise
        // RequestMultiplePermission shows the prompt and onRequestPermissionsResult starts the
        // same login later.
        if (CheckingPermissionIsEnabledOrNot()) {
            AppVersion = getVersionInfo();
            UserIMEI = getUserIMEI();
            TokenId = displayFirebaseRegId();
            homeBinding.txtversion.setText("Version : " + AppVersion);
            new PostLoginData().execute();
        }
        else {
            RequestMultiplePermission();
        }
        // Assigned after PostLoginData.execute but read only in its onPostExecute. That runs on
        // the main thread after init and onCreate have returned, so pref is set by then.
        pref=new PrefManager(getApplicationContext());

        homeBinding.homeToolbar.sharebtn.setVisibility(View.VISIBLE);
        homeBinding.homeToolbar.refereshbtn.setImageResource(R.drawable.ic_refresh_white_48dp);

        homeBinding.footerLv.homebtn.setImageResource(R.drawable.ic_phonelink_setup_white_48dp);
        // The adapter gets the same list that GetJillaReport clears and refills.
        jillaAdapter=new JillaAdapter(this,jilla_itemArrayList);
        homeBinding.jillalist.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        homeBinding.jillalist.setAdapter(jillaAdapter);
        event();
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration finished
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    // Re-read so that a PostLoginData started later sends the token delivered with
                    // this registration event.
                    TokenId = displayFirebaseRegId();

                }  else if (intent.getAction().equals(Config.PUSH_NOTIFICATION)) {
                    // new push notification is received


                HomeActivity.this.startActivity(intent);

                }

            }
        };
        // Also subscribed here, since the receiver only hears the registration broadcast while the
        // activity is between onResume and onPause.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
    }
    /**
     * Returns FirebaseInstanceId's current token. Both return paths give the same value, so the
     * result is null when no token has been issued yet.
     */
    private String displayFirebaseRegId() {
        // Firebase token will be used identify the device where the notifications sent
        String regId = FirebaseInstanceId.getInstance().getToken();
        if (!TextUtils.isEmpty(regId))


            return regId;
        return  regId;
    }

    /**
     * Stores the TelephonyManager device ID in UserIMEI and returns it. Any exception, such as a
     * SecurityException when READ_PHONE_STATE is missing, is swallowed and the earlier value is
     * returned.
     */
    private String getUserIMEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        try {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                UserIMEI = tm.getDeviceId();
            }
            UserIMEI = tm.getDeviceId();
        } catch (Exception ex) {

        }
        return UserIMEI;
    }

    /**
     * Returns this package's versionName, or null after NameNotFoundException, in which case the
     * label reads "Version : null".
     */
    private String getVersionInfo() {
        AppVersion = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            AppVersion = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return AppVersion;
    }
    /**
     * Wires the toolbar, list-row and footer buttons. Most navigation handlers call finish after
     * startActivity, so this screen is not left on the back stack.
     */
    private void event() {
        homeBinding.homeToolbar.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The type only changes the saved file name; the capture always covers the
                // RecyclerView alone.
                takeScreenshot(ScreenshotType.CUSTOM);

            }
        });
        homeBinding.homeToolbar.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        homeBinding.homeToolbar.refereshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reloads the report without logging in again, reusing the UserIMEI and AppVersion
                // already read.
                new GetJillaReport().execute();

            }
        });
        homeBinding.lvmaholla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens TalukaActivity with a fixed "jillaname" and "jillaid" of "1" in the extras,
               // whatever rows the list shows.
               Intent i=new Intent(HomeActivity.this,TalukaActivity.class);
               Bundle bundle=new Bundle();
               bundle.putString("jillaname","બોટાદ");
               bundle.putString("jillaid","1");
               i.putExtras(bundle);
                startActivity(i);
                finish();
            }
        });
        homeBinding.lvvillage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivity(new Intent(HomeActivity.this,DateReportActivity.class));
                finish();
            }
        });
        homeBinding.footerLv.homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(HomeActivity.this, AboutUsActivity.class));
                finish();
            }
        });
        homeBinding.footerLv.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Captures the jillalist RecyclerView into a Bitmap, stores it as a JPEG and shares it. The
     * name comes from the enum constant, e.g. "screenshotCUSTOM.jpg", so it is the same on every
     * share of that type. A null bitmap only shows a toast and stores nothing.
     */
    private  void takeScreenshot(ScreenshotType screenshotType) {
        Bitmap b = ScreenshotUtils.getScreenshotFromRecyclerView(homeBinding.jillalist);
        if(b != null) {
            File saveFile = ScreenshotUtils.getMainDirectoryName(this);//get the path to save screenshot
            File file = ScreenshotUtils.store(b, "screenshot" + screenshotType + ".jpg", saveFile);//save the screenshot to selected path
            shareScreenshot(file);//finally share screenshot
        } else {
            //If bitmap is null show toast message
            Toast.makeText(this, "Screen Shot faild", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the file in a file: Uri and offers it through a chooser with fixed caption text.
     * ActivityNotFoundException is turned into a toast.
     */
    private  void shareScreenshot(File file) {
        try {
            Uri uri = Uri.fromFile(file);//Convert file path into Uri for sharing
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, "Jilla Report");
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "Share image via"));
        } catch (ActivityNotFoundException e) {
            //No app available to handle the share intent
            Toast.makeText(this, "Whatsapp have not been installed  .", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * The order of this array fixes the grantResults indexes 0 to 4 read in
     * onRequestPermissionsResult, so changing one means changing the other.
     */
    private void RequestMultiplePermission() {
        ActivityCompat.requestPermissions(HomeActivity.this, new String[]
                {
                        android.Manifest.permission.CALL_PHONE
                        ,android.Manifest.permission.READ_PHONE_STATE
                        ,android.Manifest.permission.INTERNET
                        ,android.Manifest.permission.SEND_SMS
                        ,android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, RequestPermissionCode);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                // An empty grantResults, as when the prompt is interrupted, skips everything: no
                // login runs and the version label stays unset.
                if (grantResults.length > 0) {
                    boolean callphone = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readphonestate = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean internet = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean sendms = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean writeextstorage = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    // Both branches read the same values and start PostLoginData, so the login
                    // goes ahead whether or not the five permissions were granted.
                    if (callphone && readphonestate && internet && sendms && writeextstorage) {
                        AppVersion = getVersionInfo();
                        UserIMEI = getUserIMEI();
                        TokenId = displayFirebaseRegId();
                        new PostLoginData().execute();
                        homeBinding.txtversion.setText("Version : " + AppVersion);
                    }
                    else
                    {
                        AppVersion = getVersionInfo();
                        UserIMEI = getUserIMEI();
                        TokenId = displayFirebaseRegId();
                        homeBinding.txtversion.setText("Version : " + AppVersion);
                        new PostLoginData().execute();
                    }
                }
                break;
        }
    }
    /**
     * Returns true only when all five permissions are granted. One missing permission sends init
     * to the prompt.
     */
    public boolean CheckingPermissionIsEnabledOrNot() {
        int FirstPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.CALL_PHONE);
        int SecondPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_PHONE_STATE);
        int thirdPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.INTERNET);
        int fourPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.SEND_SMS);
        int fifthPermissionResult = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED
                && thirdPermissionResult == PackageManager.PERMISSION_GRANTED
                && fourPermissionResult == PackageManager.PERMISSION_GRANTED
                && fifthPermissionResult == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    protected void onResume() {
        // mRegistrationBroadcastReceiver is built in init, which runs from onCreate before the
        // first onResume, so it is not null here.
        super.onResume();
        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter(Config.PUSH_NOTIFICATION));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        // onResume registers again, so a receiver left here would get each broadcast twice
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }
    /**
     * Posts the IMEI and app version to counthome_Url in the background. On the main thread it
     * turns each "users" block of the reply into a Jilla_item with six rounded percentages, then
     * refreshes the adapter.
     */
    private class GetJillaReport extends AsyncTask<String, String, String> {
        /**
         * Created with the task instance. It is non-cancelable, so the user is blocked until
         * onPostExecute dismisses it.
         */
        ProgressDialog pdLoading = new ProgressDialog(HomeActivity.this);
        /**
         * Stays null when the request throws. onPostExecute reads this field rather than its
         * parameter, which holds the same value.
         */
        String response;
        StringBuilder result = null;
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


            // The XML body is built by concatenation, so a null AppVersion is sent as the text
            // "null".
            String query="<value><user_IMEI>"+UserIMEI+"</user_IMEI><appversion_text>"+AppVersion+"</appversion_text></value>";


            try {
                // Any exception here is only printed, leaving response null for onPostExecute to
                // handle.
                Webservice.XmlPostData(ConstantUrl.counthome_Url,query);
                result = webservice.getResponse();
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // A null response throws here. The catch shows an error toast, and the dialog is
                // still dismissed below.
                if (response.length()>0)
                {

                    // Integer.parseInt throws on a missing or non-numeric code, which lands in the
                    // catch toast. Code 1 means rows follow; any other code shows the message
                    // instead.
                    int code = Integer.parseInt(XMLManualParser.getTagValue(ConstantUrl.TAG_CODE, response));
                    String msg = XMLManualParser.getTagValue("message",response);
                    if (code == 1)
                    {
                       // Each string is one "users" block, and every tag value below is read from
                       // that block alone.
                       ArrayList<String>jillalist= XMLManualParser.getMultipleTagList("users",response);
                       // Both lists are emptied before refilling, so a refresh replaces the rows
                       // rather than appending to them.
                       jilla_itemArrayList.clear();
                       filterlist.clear();
                       for (int i=0;i<jillalist.size();i++)
                       {
                           String responseContent=jillalist.get(i);
                           Jilla_item jilla_item=new Jilla_item();
                           jilla_item.setJillaid(XMLManualParser.getTagValue(ConstantUrl.TAG_jilla_id,responseContent));
                           jilla_item.setJillaname(XMLManualParser.getTagValue(ConstantUrl.TAG_jilla_name,responseContent));
                           jilla_item.setTotalvillage(XMLManualParser.getTagValue(ConstantUrl.TAG_TOTALvillage,responseContent));
                           jilla_item.setTotalthock(XMLManualParser.getTagValue(ConstantUrl.TAG_total_thok,responseContent));
                           jilla_item.setTotalpage(XMLManualParser.getTagValue(ConstantUrl.TAG_total_page,responseContent));
                           jilla_item.setThockentery(XMLManualParser.getTagValue(ConstantUrl.TAG_thokentry_status,responseContent));
                           jilla_item.setServeyentery(XMLManualParser.getTagValue(ConstantUrl.TAG_surveyentry_status,responseContent));
                           jilla_item.setScanentery(XMLManualParser.getTagValue(ConstantUrl.TAG_scan_status,responseContent));
                           jilla_item.setQcentery(XMLManualParser.getTagValue(ConstantUrl.TAG_qc_status,responseContent));
                           jilla_item.setCheckentery(XMLManualParser.getTagValue(ConstantUrl.TAG_checklist_status,responseContent));
                           jilla_item.setUplaodentery(XMLManualParser.getTagValue(ConstantUrl.TAG_upload_status,responseContent));
                           // Read once as the divisor for all six percentages below. A text that
                           // Double.parseDouble cannot read throws NumberFormatException, which
                           // ends the loop in the catch.
                           String totalvillage=XMLManualParser.getTagValue(ConstantUrl.TAG_TOTALvillage,responseContent);

                           // Each percentage is count * 100 / totalvillage. For example, 7 of 9
                           // villages gives 700 / 9 = 77.777…
                           double thockper =(Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_thokentry_status,responseContent))*Double.parseDouble("100"))/Double.parseDouble(totalvillage);
                           // Rounds to two decimals: 77.777… * 100 = 7777.7…, Math.round gives
                           // 7778, and 7778 / 100.0 = 77.78.
                           thockper= (int)Math.round(thockper*100)/(double)100 ;

                           double serveyper =(Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_surveyentry_status,responseContent))*Double.parseDouble("100"))/Double.parseDouble(totalvillage);
                           serveyper= (int)Math.round(serveyper*100)/(double)100 ;

                           double scanper =(Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_scan_status,responseContent))*Double.parseDouble("100"))/Double.parseDouble(totalvillage);
                            scanper= (int)Math.round(scanper*100)/(double)100 ;

                           double qcper =(Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_qc_status,responseContent))*Double.parseDouble("100"))/Double.parseDouble(totalvillage);
                          qcper= (int)Math.round(qcper*100)/(double)100 ;


                           double chekingper =(Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_checklist_status,responseContent))*Double.parseDouble("100"))/Double.parseDouble(totalvillage);
                             chekingper= (int)Math.round(chekingper*100)/(double)100 ;
                          double uploadper =(Double.parseDouble(XMLManualParser.getTagValue(ConstantUrl.TAG_upload_status,responseContent))*Double.parseDouble("100"))/Double.parseDouble(totalvillage);
                            uploadper= (int)Math.round(uploadper*100)/(double)100 ;

                            // String.valueOf on a double always shows a decimal part, e.g. 50
                            // becomes "50.0" and 77.78 stays "77.78".
                            jilla_item.setThockper(String.valueOf(thockper));
                          jilla_item.setServeyper(String.valueOf(serveyper));
                          jilla_item.setScanper(String.valueOf(scanper));
                          jilla_item.setQcper(String.valueOf(qcper));
                          jilla_item.setCheckingper(String.valueOf(chekingper));
                          jilla_item.setUploadper(String.valueOf(uploadper));


                           jilla_itemArrayList.add(jilla_item);
                           filterlist.add(jilla_item);
                       }


                    }
                    else
                    {
                        // Only this exact message, ignoring case, opens the update dialog; any
                        // other message is shown as a toast.
                        if (msg.equalsIgnoreCase("Update Your App Version"))
                        {
                            final AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
                            alertDialog.setTitle("Message");
                            alertDialog.setMessage(msg);
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Opens the app's store listing through ACTION_VIEW. The
                                    // dialog closes, but this activity is not finished.
                                    Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                                    httpIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evnodex.scanning"));
                                    startActivity(httpIntent);
                                    alertDialog.dismiss();


                                }
                            });
                            alertDialog.show();
                        }
                        else {
                            Toast.makeText(HomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (Exception e) {
                Toast.makeText(HomeActivity.this, "Loading failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
            // Outside the try, so rows added before a value fails to parse are shown too, and the
            // non-cancelable dialog always closes.
            jillaAdapter.notifyDataSetChanged();
            pdLoading.dismiss();
        }
    }
    /**
     * Sends the IMEI, app version and Firebase token to Login_Url. The reply's code and user
     * status decide whether the report loads, the user is sent to ConatctActivity, or a message is
     * shown.
     */
    private class PostLoginData extends AsyncTask<String, String, String> {
        ProgressDialog pdLoading = new ProgressDialog(HomeActivity.this);
        String response;
        StringBuilder result = null;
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


            // Same XML layout as the report request plus a token_id tag. A null TokenId or
            // AppVersion appears as "null".
            String query="<value><user_IMEI>"+UserIMEI+"</user_IMEI><appversion_text>"+AppVersion+"</appversion_text><token_id>"+TokenId+"</token_id></value>";


            try {
                Webservice.XmlPostData(ConstantUrl.Login_Url,query);
                result = webservice.getResponse();
                response = result.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {
                // A null response throws here, and the catch shows the error toast; the dialog is
                // still dismissed after the catch.
                if (response.length()>0)
                {

                    // Codes 1, 2 and 0 are checked by separate ifs. Any other code shows nothing
                    // and only dismisses the dialog.
                    int code = Integer.parseInt(XMLManualParser.getTagValue(ConstantUrl.TAG_CODE, response));
                    String msg = XMLManualParser.getTagValue("message",response);
                    if (code == 1)
                    {
                        String Username = XMLManualParser.getTagValue("user_name",response);
                        String Userstatus = XMLManualParser.getTagValue("user_status",response);
                        String AppUserid=  XMLManualParser.getTagValue("userid",response);
                        // A status other than "Active", ignoring case, blocks the report behind a
                        // dialog; an active user goes straight to GetJillaReport.
                        if (!Userstatus.equalsIgnoreCase("Active"))
                        {
                            final AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
                            alertDialog.setTitle("Message");
                            alertDialog.setMessage(msg);
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // finish after startActivity, so Back from ConatctActivity
                                    // does not return to this screen.
                                    startActivity(new Intent(HomeActivity.this,ConatctActivity.class));
                                    alertDialog.dismiss();
                                    finish();

                                }
                            });
                            alertDialog.show();
                        }
                        else {
                            // GetJillaReport shows its own dialog in onPreExecute, which runs
                            // inside execute on this thread. Its dialog is therefore up before
                            // this task's dialog is dismissed.
                            new GetJillaReport().execute();

                        }
                        // Runs for active and inactive users alike, saving the IMEI, version and
                        // the userid from the reply with the flag set to true.
                        pref.createLogin(UserIMEI,AppVersion,AppUserid,true);
                    }
                    // Shows the same dialog as an inactive user, but nothing is saved to pref.
                    if (code == 2)
                    {
                        final AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
                        alertDialog.setTitle("Message");
                        alertDialog.setMessage(msg);
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(HomeActivity.this,ConatctActivity.class));
                                alertDialog.dismiss();
                                finish();

                            }
                        });
                        alertDialog.show();
                    }
                    // Code 0 reuses the update-version handling of GetJillaReport: the update
                    // dialog for that message, a toast otherwise.
                    if (code == 0)
                    {
                        if (msg.equalsIgnoreCase("Update Your App Version"))
                        {
                            final AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this).create();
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
                        }
                        else {
                            Toast.makeText(HomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } catch (Exception e) {
                Toast.makeText(HomeActivity.this, "Loading failed, please try again later.", Toast.LENGTH_SHORT).show();
            }
            // Outside the try, so the non-cancelable dialog also closes after a failed request or
            // parse.
            pdLoading.dismiss();
        }
    }
}
