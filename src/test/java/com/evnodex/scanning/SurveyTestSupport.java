package com.evnodex.scanning;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.evnodex.scanning.stub.SurveyServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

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
}
