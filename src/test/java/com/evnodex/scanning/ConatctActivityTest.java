/*
 * Checks that the contact screen shows the device id and that each button passes on a fixed
 * message ending in that id. SMS goes to a fixed number, copy writes to the clipboard and shows a
 * toast, and share uses a chooser. Call dials the shown number, and a long press on the id opens a
 * dialog whose first item copies only the bare id. Cancel and back both finish the screen. The
 * second test denies CALL_PHONE and checks that call first asks for the permission and dials only
 * once the result arrives, whatever it is.
 */
package com.evnodex.scanning;

import static com.evnodex.scanning.SurveyTestSupport.ACTIVE_DEVICE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConatctActivityTest {
    /**
     * SMS, copy and share must all carry this exact text, with the device id appended at the end.
     */
    private static final String TEXT = "Send this device id to the office to get access. Device id: " + ACTIVE_DEVICE;

    @Test
    public void showsTheDeviceIdAndPassesItOn() {
        // The device id has to be set before the activity is built, because the screen reads it
        // during setup.
        SurveyTestSupport.device(ACTIVE_DEVICE);
        ConatctActivity contact = Robolectric.buildActivity(ConatctActivity.class).setup().get();
        assertEquals(ACTIVE_DEVICE, contact.conatctBinding.userimei.getText().toString());
        assertEquals("Contact Us", contact.conatctBinding.homeToolbar.toolbartext.getText().toString());

        contact.conatctBinding.btnsms.performClick();
        Intent sms = shadowOf(contact).getNextStartedActivity();
        // The SMS intent is identified by this MIME type, with the number and text passed as
        // "address" and "sms_body" extras.
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("5550100100", sms.getStringExtra("address"));
        assertEquals(TEXT, sms.getStringExtra("sms_body"));

        contact.conatctBinding.btncall.performClick();
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + contact.conatctBinding.mobileno.getText()), dial.getData());

        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        contact.conatctBinding.btncopy.performClick();
        assertEquals(TEXT, clipboard.getText().toString());
        assertEquals("Content Copied", ShadowToast.getTextOfLatestToast());

        contact.conatctBinding.btnshare.performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(TEXT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Blanks the clipboard so the later check proves that the dialog item, not the earlier
        // copy button, wrote the id.
        clipboard.setText("");
        contact.conatctBinding.userimei.performLongClick();
        // A long press by itself copies nothing. It only opens the dialog.
        assertEquals("", clipboard.getText().toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(ACTIVE_DEVICE, clipboard.getText().toString());

        contact.conatctBinding.btncancle.performClick();
        assertTrue(contact.isFinishing());
        // A second instance is needed because the first one is already finishing after cancel.
        ConatctActivity other = Robolectric.buildActivity(ConatctActivity.class).setup().get();
        other.conatctBinding.homeToolbar.backbtn.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void callAsksForCallPhoneFirstThenDialsWhateverTheAnswer() {
        // Denies the permission before the activity is built, so the call button cannot dial
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        ConatctActivity contact = Robolectric.buildActivity(ConatctActivity.class).setup().get();

        contact.conatctBinding.btncall.performClick();

        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(contact).getLastRequestedPermission().requestedPermissions[0]);
        // the permission request is all that starts until it is answered
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(contact).getNextStartedActivity().getAction());
        assertNull(shadowOf(contact).getNextStartedActivity());
        // Replies with request code 1 and a denial. The activity must react to that code in its
        // callback.
        contact.onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_DENIED});
        // A dial intent still follows, because dialing does not need CALL_PHONE to be granted.
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:" + contact.conatctBinding.mobileno.getText()), dial.getData());
    }
}
