package com.evnodex.scanning;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.evnodex.scanning.stub.SurveyServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadow.api.Shadow;

/** Points the app at the survey-server stand-in and plays the device's part. */
final class SurveyTestSupport {
    static final String ACTIVE_DEVICE = "355000000000001";
    static final String INACTIVE_DEVICE = "355000000000002";

    /** Starts the stand-in once per JVM, before ConstantUrl is first read. */
    static synchronized void startServer() throws Exception {
        if (System.getProperty("scanning.url") == null) {
            int port = SurveyServer.start(0, Paths.get("stubs/server/survey-data.txt")).getAddress().getPort();
            System.setProperty("scanning.url", "http://127.0.0.1:" + port + "/scanapp/webservice/");
        }
    }

    /** Grants the five permissions that HomeActivity asks for and gives the device this id. */
    static void device(String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET, Manifest.permission.SEND_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    /** Runs the main looper until the condition holds, as the app's AsyncTasks answer. */
    static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper main = Shadow.extract(getMainLooper());
        long deadline = System.currentTimeMillis() + 15000;
        main.idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            main.poll(50);
            main.idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until no loading dialog shows: the screen's requests have all been answered. */
    static void idleTasks() {
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The text of the view with this id in the list's row at this position. */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Starts the activity with these extras (key, value, ...) on the active device and waits for its load. */
    static <T extends Activity> T start(Class<T> type, String... extras) {
        device(ACTIVE_DEVICE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idleTasks();
        return activity;
    }

    static void assertRow(RecyclerView list, int position, int[] ids, String... expected) {
        String[] actual = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            actual[i] = SurveyTestSupport.text(list, position, ids[i]);
        }
        assertArrayEquals(expected, actual);
    }

    static Intent assertOpened(Activity activity, Class<?> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Clicks share and checks the chooser carries this text and a freshly written file of this name. */
    static File assertShares(Activity activity, View share, String text, String fileName) {
        new File(ScreenshotUtils.getMainDirectoryName(activity), fileName).delete();
        share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", uri.getScheme());
        File file = new File(uri.getPath());
        assertEquals(fileName, file.getName());
        assertTrue(file.isFile());
        return file;
    }

    /** A server that answers every request with code 0 and the message "Server is busy". */
    static HttpServer busyServer() throws IOException {
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] reply = "<response><code>0</code><message>Server is busy</message></response>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        busy.start();
        return busy;
    }
}
