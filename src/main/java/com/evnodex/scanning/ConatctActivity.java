/*
 * Shows a contact screen whose views come from a data-binding layout, with the device id filled
 * in. onCreate sets the layout and then init, which reads the app version and device id, fixes the
 * toolbar title, hides refresh and calls event to attach click listeners. The SMS, copy and share
 * actions all send the same text: the contact text view's content followed directly by the device
 * id. Calling reads the number from the mobileno view; on API 23+ without CALL_PHONE it first asks
 * for the permission, and onRequestPermissionsResult then opens the dialer. Long-pressing the
 * device id view opens a one-item Copy menu.
 */
package com.evnodex.scanning;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnodex.scanning.databinding.ActivityConatctBinding;

public class ConatctActivity extends AppCompatActivity
{
    /**
     * Set in onCreate before init runs; every listener and helper reads views through it.
     */
    ActivityConatctBinding conatctBinding;
    String UserIMEI="",AppVersion;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before init, since init and every listener read views through the binding.
        conatctBinding= DataBindingUtil.setContentView(this,R.layout.activity_conatct);
        init();
    }

    private void init()
    {
        AppVersion=getVersionInfo();
        UserIMEI=getUserIMEI();
        // Only userimei is registered, so onCreateContextMenu only ever gets that view, which is
        // why its cast to TextView holds.
        registerForContextMenu(conatctBinding.userimei);
        conatctBinding.homeToolbar.toolbartext.setText("Contact Us");
        conatctBinding.homeToolbar.refereshbtn.setVisibility(View.GONE);
        conatctBinding.userimei.setText(UserIMEI);
        event();
    }

    /**
     * getDeviceId is called whatever the permission check returns. Any exception, such as the
     * SecurityException thrown when READ_PHONE_STATE is missing, is swallowed, and the field keeps
     * its previous value, which is then returned.
     */
    private String getUserIMEI() {
        TelephonyManager tm= (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        try
        {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                UserIMEI = tm.getDeviceId();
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
        conatctBinding.btnsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The recipient is a number written into the code; the message body is built in
                // SendTextSms.
                SendTextSms("5550100100");
            }
        });

        conatctBinding.btncancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        conatctBinding.btncall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The number is read from the view at tap time, so whatever the view shows then is
                // dialed.
                calling(conatctBinding.mobileno.getText().toString());
            }
        });

        conatctBinding.btncopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The two texts are joined with no separator; for example, "Contact:" and "123"
                // give "Contact:123".
                clipboard.setText(conatctBinding.txtconatct.getText().toString() + conatctBinding.userimei.getText().toString());
                Toast.makeText(ConatctActivity.this, "Content Copied", Toast.LENGTH_SHORT).show();
            }
        });

        conatctBinding.btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Any exception while starting the chooser is swallowed, so a failed share shows
                // nothing to the user.
                try
                {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Scan App");
                    i.putExtra(Intent.EXTRA_TEXT, conatctBinding.txtconatct.getText().toString() + conatctBinding.userimei.getText().toString());
                    startActivity(Intent.createChooser(i, "choose one"));
                }
                catch(Exception e)
                {

                }
            }
        });

        // The toolbar back button closes the screen the same way the cancel button does.
        conatctBinding.homeToolbar.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The clipboard is set only when "Copy" is picked from the menu that a long-press opens.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item takes the long-pressed view's id, and the listener set on it below does the
        // copying.
        MenuItem copy = menu.add(0, v.getId(), 0, "Copy");//groupId, itemId, order, title
        // The cast relies on init registering only userimei, a text view.
        final TextView textView = (TextView) v;
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        copy.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                clipboard.setText(textView.getText());
                return true;
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. On API 23+ without CALL_PHONE,
     * this tap asks for the permission (request code 1), and the dialer opens once it is answered.
     */
    private void calling(String Mobileno)
    {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // The view's raw text is appended with no checks; for example, "98 76" becomes "tel:98
        // 76".
        callIntent.setData(Uri.parse("tel:"+Mobileno));
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            {
                // startActivity is not called on this path; onRequestPermissionsResult dials when
                // request code 1 comes back.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            else
            {
                startActivity(callIntent);
            }
        }
        else
        {
            startActivity(callIntent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ACTION_DIAL needs no permission, so the dialer opens whether or not CALL_PHONE was granted.
        if (requestCode == 1) {
            // A new intent is built from the view's current text rather than reusing the one from
            // calling, so the number dialed is whatever the view shows when the answer arrives.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + conatctBinding.mobileno.getText().toString())));
        }
    }

    private void SendTextSms(String Mobileno)
    {
        // The recipient goes in the "address" extra and the prefilled text in "sms_body", both
        // read by the messaging app that handles this intent.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("smsto:"));
        smsIntent.setType("vnd.android-dir/mms-sms");
        smsIntent.putExtra("address", Mobileno);
        smsIntent.putExtra("sms_body", conatctBinding.txtconatct.getText().toString() + conatctBinding.userimei.getText().toString());
        try
        {
            startActivity(smsIntent);
            // This log line runs once the messaging app has been launched; nothing here confirms
            // that a message was sent.
            Log.i("Finished sending SMS...", "");
        }
        catch (ActivityNotFoundException ex)
        {
            // Shown only when no installed app accepts the intent.
            Toast.makeText(this, "SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
