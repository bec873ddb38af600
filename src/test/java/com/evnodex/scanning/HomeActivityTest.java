/*
 * Covers HomeActivity's start-up against the local test server: login by device id and the jilla
 * summary list. It also covers the inactive, unregistered and outdated-install replies, a
 * busy-server message, the permission request, refresh and screenshot share, navigation, and the
 * broadcasts handled while the screen is resumed. The start helper sets the device id and idles
 * background tasks, so the login reply and the list load have landed before any assertion runs.
 * Shared static state is reset after use: the version property after every test, and Login_Url
 * inside the busy test's finally.
 */
package com.evnodex.scanning;

import static com.evnodex.scanning.SurveyTestSupport.ACTIVE_DEVICE;
import static com.evnodex.scanning.SurveyTestSupport.INACTIVE_DEVICE;
import static com.evnodex.scanning.SurveyTestSupport.device;
import static com.evnodex.scanning.SurveyTestSupport.idleTasks;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.evnodex.scanning.Helper.ConstantUrl;
import com.evnodex.scanning.Helper.PrefManager;
import com.evnodex.scanning.firebase.Config;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    @BeforeClass
    public static void server() throws Exception {
        SurveyTestSupport.startServer();
    }

    @After
    public void currentVersion() {
        // Cleared after every test so the outdated-version setting cannot leak into the tests that
        // follow.
        System.clearProperty("survey.current.version");
    }

    private static HomeActivity start(String deviceId) {
        device(deviceId);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleTasks();
        return home;
    }

    /**
     * Presses the latest dialog's positive button and idles the main looper so the click's handler
     * runs. It then returns the intent that handler started.
     */
    private static Intent clickOk(HomeActivity home) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startLogsInAndShowsTheJillaReport() {
        HomeActivity home = start(ACTIVE_DEVICE);

        assertEquals("Version : 1.0", home.homeBinding.txtversion.getText().toString());
        // The Firebase token is read during start-up and kept on the activity.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), home.TokenId);
        PrefManager pref = new PrefManager(home);
        assertTrue(pref.isLoggedIn());
        // Login stores the user details, including the server's user id "7".
        assertEquals("7", pref.getUserDetails().get("AppUserId"));
        assertEquals(2, home.homeBinding.jillalist.getAdapter().getItemCount());
        // jilla 1: 5 villages, of which 4 have every thok entered and 2 every thok uploaded
        assertEquals("બોટાદ", SurveyTestSupport.text(home.homeBinding.jillalist, 0, R.id.jillaname));
        assertEquals("5", SurveyTestSupport.text(home.homeBinding.jillalist, 0, R.id.totalvillage));
        assertEquals("11", SurveyTestSupport.text(home.homeBinding.jillalist, 0, R.id.totalthock));
        assertEquals("1441", SurveyTestSupport.text(home.homeBinding.jillalist, 0, R.id.totalpage));
        // The expected texts show both formats: a whole percentage keeps one decimal (80.0), and a
        // repeating one is cut to two (33.33).
        assertEquals("4\n (80.0%)", SurveyTestSupport.text(home.homeBinding.jillalist, 0, R.id.thockentry));
        assertEquals("2\n (40.0%)", SurveyTestSupport.text(home.homeBinding.jillalist, 0, R.id.uploadentry));
        // jilla 2: 3 villages, 1 of them scanned through: 33.333… rounds to 33.33
        assertEquals("1\n (33.33%)", SurveyTestSupport.text(home.homeBinding.jillalist, 1, R.id.scanentry));
    }

    @Test
    public void inactiveUserIsSavedAndSentToContact() {
        HomeActivity home = start(INACTIVE_DEVICE);

        assertEquals("Your account is not active. Please contact the office.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // An inactive user gets an empty list but is still saved as logged in.
        assertEquals(0, home.homeBinding.jillalist.getAdapter().getItemCount());
        assertTrue(new PrefManager(home).isLoggedIn());
        // OK on the dialog sends the user to the contact screen and closes Home.
        assertEquals(ConatctActivity.class.getName(), clickOk(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void unknownDeviceIsSentToContact() {
        // "999" is a device id that the test server has no record of.
        HomeActivity home = start("999");

        assertEquals("This device is not registered. Please contact the office.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(ConatctActivity.class.getName(), clickOk(home).getComponent().getClassName());
    }

    @Test
    public void outdatedVersionOpensTheStorePage() {
        // Set before start so the login sees a current version above the app's 1.0.
        System.setProperty("survey.current.version", "1.1");
        HomeActivity home = start(ACTIVE_DEVICE);

        Intent store = clickOk(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.evnodex.scanning"), store.getData());
        // An outdated install must not be left logged in.
        assertTrue(!new PrefManager(home).isLoggedIn());
    }

    @Test
    public void anotherLoginMessageIsAToast() throws Exception {
        HttpServer busy = SurveyTestSupport.busyServer();
        String login = ConstantUrl.Login_Url;
        // Login_Url is static and shared, so the original value is saved and restored in finally,
        // whether or not the assertion passes.
        ConstantUrl.Login_Url = "http://127.0.0.1:" + busy.getAddress().getPort() + "/wslogin.php";
        try {
            start(ACTIVE_DEVICE);
            // The server's own message is shown as a toast instead of a dialog.
            assertEquals("Server is busy", ShadowToast.getTextOfLatestToast());
        } finally {
            ConstantUrl.Login_Url = login;
            busy.stop(0);
        }
    }

    @Test
    public void asksForPermissionsThenLogsInWhateverTheAnswer() {
        // No device id and no idle step here: the permission request is made during setup, before
        // login.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(HomeActivity.RequestPermissionCode, shadowOf(home).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        // All five permissions are asked for in one request, in this order.
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET, Manifest.permission.SEND_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        // Only INTERNET is granted. Login must still run after the answer.
        home.onRequestPermissionsResult(HomeActivity.RequestPermissionCode, asked, new int[] {
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleTasks();

        // without READ_PHONE_STATE the device id stays empty, which the server does not know
        assertEquals("Version : 1.0", home.homeBinding.txtversion.getText().toString());
        assertEquals("This device is not registered. Please contact the office.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void refreshReloadsAndShareSendsAJpegOfTheList() throws Exception {
        HomeActivity home = start(ACTIVE_DEVICE);
        // Emptying the list first proves that the two rows after refresh come from a reload.
        home.jilla_itemArrayList.clear();
        home.jillaAdapter.notifyDataSetChanged();
        home.homeBinding.homeToolbar.refereshbtn.performClick();
        idleTasks();
        assertEquals(2, home.homeBinding.jillalist.getAdapter().getItemCount());

        // The shared JPEG must be as wide as the list and as tall as its two rows stacked.
        File jpeg = SurveyTestSupport.assertShares(home, home.homeBinding.homeToolbar.sharebtn, "Jilla Report", "screenshotCUSTOM.jpg");
        android.graphics.Bitmap picture = android.graphics.BitmapFactory.decodeFile(jpeg.getPath());
        assertEquals(home.homeBinding.jillalist.getWidth(), picture.getWidth());
        // both rows, one under the other
        assertEquals(home.homeBinding.jillalist.getChildAt(0).getHeight() + home.homeBinding.jillalist.getChildAt(1).getHeight(),
                picture.getHeight());
        try (FileInputStream in = new FileInputStream(jpeg)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the file really is a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void rowsTilesAndFooterOpenTheirScreens() {
        HomeActivity home = start(ACTIVE_DEVICE);

        // Opening a jilla row passes that row's name and id to TalukaActivity and finishes Home.
        home.homeBinding.jillalist.getChildAt(1).performClick();
        Intent taluka = shadowOf(home).getNextStartedActivity();
        assertEquals(TalukaActivity.class.getName(), taluka.getComponent().getClassName());
        assertEquals("Amreli", taluka.getStringExtra("jillaname"));
        assertEquals("2", taluka.getStringExtra("jillaid"));
        assertTrue(home.isFinishing());

        // This tile opens TalukaActivity fixed to jilla 1, whatever row is shown.
        home.homeBinding.lvmaholla.performClick();
        Intent maholla = shadowOf(home).getNextStartedActivity();
        assertEquals(TalukaActivity.class.getName(), maholla.getComponent().getClassName());
        assertEquals("1", maholla.getStringExtra("jillaid"));
        assertEquals("બોટાદ", maholla.getStringExtra("jillaname"));

        // The village tile leads to the date report, and the footer's home button leads to About
        // Us.
        home.homeBinding.lvvillage.performClick();
        assertEquals(DateReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.homeBinding.footerLv.homebtn.performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backButtonsClose() {
        HomeActivity home = start(ACTIVE_DEVICE);
        home.homeBinding.homeToolbar.backbtn.performClick();
        assertTrue(home.isFinishing());
        // A second instance is used because the first is finishing. Both the toolbar and the
        // footer back buttons must close the screen.
        HomeActivity other = start(ACTIVE_DEVICE);
        other.homeBinding.footerLv.backbtn.performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void pushBroadcastsWhileResumed() {
        device(ACTIVE_DEVICE);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idleTasks();
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification so the check below proves that pausing and resuming clears it.
        notifications.notify(1, new Notification.Builder(home).setSmallIcon(R.drawable.ic_home).setContentTitle("Scan").build());
        controller.pause().resume();
        assertEquals(0, shadowOf(notifications).size());

        // Clearing the topics and the token means that only the "registrationComplete" handler can
        // restore them, by subscribing to "global" and reading the token again.
        FirebaseMessaging.getInstance().topics.clear();
        home.TokenId = null;
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("registrationComplete"));
        idleTasks();
        assertTrue(FirebaseMessaging.getInstance().topics.contains("global"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), home.TokenId);

        // The push broadcast names DateReportActivity as its component, and exactly one
        // DateReportActivity start must follow it.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(Config.PUSH_NOTIFICATION).setClass(home, DateReportActivity.class));
        idleTasks();
        assertEquals(DateReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
