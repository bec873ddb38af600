/*
 * Starts HomeActivity for a registered device against the local test server, then opens About Us
 * through the footer's home button. It checks that each contact row starts the matching intent:
 * dial for both phone rows, mailto for email, a view intent for the web row, and a chooser
 * carrying the store link. The expected tel, mailto and web URIs are built from the text shown
 * beside each row, so changing that text in the layout does not break the test. The toolbar's back
 * button must start HomeActivity and finish the screen.
 */
package com.evnodex.scanning;

import static com.evnodex.scanning.SurveyTestSupport.ACTIVE_DEVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    /**
     * Starts the test server once for the class, because HomeActivity's start-up in the test needs
     * it.
     */
    @BeforeClass
    public static void server() throws Exception {
        SurveyTestSupport.startServer();
    }

    /**
     * Clicks the row and returns the next intent the activity started, which is the one that row's
     * handler fired.
     */
    private static Intent click(AboutUsActivity about, View row) {
        row.performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void opensFromHomeAndEachRowStartsItsIntent() {
        SurveyTestSupport.device(ACTIVE_DEVICE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the login and list loading in the background finish before the footer is used.
        SurveyTestSupport.idleTasks();
        home.homeBinding.footerLv.homebtn.performClick();
        // Builds About Us from the very intent HomeActivity started, so any extras it carries
        // reach the screen.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("About Us", about.aboutUsBinding.homeToolbar.toolbartext.getText().toString());
        assertEquals(View.GONE, about.aboutUsBinding.homeToolbar.refereshbtn.getVisibility());

        Intent call = click(about, about.aboutUsBinding.lvcall);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:" + about.aboutUsBinding.txtcall.getText()), call.getData());
        assertEquals(Uri.parse("tel:" + about.aboutUsBinding.txtcall99.getText()), click(about, about.aboutUsBinding.lvcall99).getData());
        Intent email = click(about, about.aboutUsBinding.lvemail);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:" + about.aboutUsBinding.txtemail.getText()), email.getData());
        Intent web = click(about, about.aboutUsBinding.lvweb);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(about.aboutUsBinding.txtweb.getText().toString()), web.getData());
        Intent share = click(about, about.aboutUsBinding.lvshare);
        // The share row wraps its send intent in a chooser, so the store link is read from the
        // inner EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evnodex.scanning",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        Intent back = click(about, about.aboutUsBinding.homeToolbar.backbtn);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // Back must both start HomeActivity and finish About Us.
        assertTrue(about.isFinishing());
    }
}
