/*
 * Builds the About Us screen from its layout binding, titles the shared toolbar and hides its
 * refresh button, then wires each row to an outside app. Every launch goes through startIntent, so
 * a missing handler shows a toast instead of crashing. onCreate must bind the layout before init
 * and event run, because every listener reaches its views through the binding field.
 */
package com.evnodex.scanning;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.evnodex.scanning.databinding.ActivityAboutUsBinding;

/**
 * About Us screen. Each row starts what its text shows: two numbers to dial, an e-mail, the web
 * site, and the app's store page to share. HomeActivity finished itself when it opened this
 * screen, so back opens it again.
 */
public class AboutUsActivity extends AppCompatActivity
{
    /**
     * Set once in onCreate by DataBindingUtil.setContentView. All listeners read their text views
     * through it when tapped, so nothing here may run before onCreate.
     */
    ActivityAboutUsBinding aboutUsBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        aboutUsBinding= DataBindingUtil.setContentView(this,R.layout.activity_about_us);
        init();
    }

    private void init()
    {
        aboutUsBinding.homeToolbar.toolbartext.setText("About Us");
        // Refresh has no use on this screen, so GONE also frees the space it would take in the
        // toolbar.
        aboutUsBinding.homeToolbar.refereshbtn.setVisibility(View.GONE);
        event();
    }

    private void event()
    {
        aboutUsBinding.lvcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read at tap time, not when the listener is made, so the intent
                // follows whatever txtcall shows. A text of 12345 gives the URI tel:12345.
                // ACTION_DIAL only fills in the dialer and places no call.
                startIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + aboutUsBinding.txtcall.getText().toString())));
            }
        });

        aboutUsBinding.lvcall99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + aboutUsBinding.txtcall99.getText().toString())));
            }
        });

        aboutUsBinding.lvemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI matches only apps that handle mailto, so the
                // address arrives already filled in.
                startIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + aboutUsBinding.txtemail.getText().toString())));
            }
        });

        aboutUsBinding.lvweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is parsed as it stands, with no scheme added. A site text without one
                // may match no activity, and startIntent then shows its toast.
                startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(aboutUsBinding.txtweb.getText().toString())));
            }
        });

        aboutUsBinding.lvshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Scan App");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.evnodex.scanning");
                // The chooser is itself an activity, so it can still fail to start and is routed
                // through startIntent like the rest.
                startIntent(Intent.createChooser(i, "choose one"));
            }
        });

        aboutUsBinding.homeToolbar.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AboutUsActivity.this,HomeActivity.class));
                // Finishing after starting HomeActivity keeps this screen out of the back stack.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same path as the toolbar back button, so both ways out behave alike.
        startActivity(new Intent(AboutUsActivity.this,HomeActivity.class));
        finish();
    }

    /**
     * Wraps every startActivity call on this screen. When no installed app handles the intent,
     * ActivityNotFoundException is caught and a short toast is shown.
     */
    private void startIntent(Intent intent)
    {
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(this, "No app can open this.", Toast.LENGTH_SHORT).show();
        }
    }
}
