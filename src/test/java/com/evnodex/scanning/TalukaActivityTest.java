package com.evnodex.scanning;

import static android.os.Looper.getMainLooper;
import static com.evnodex.scanning.SurveyTestSupport.ACTIVE_DEVICE;
import static com.evnodex.scanning.SurveyTestSupport.device;
import static com.evnodex.scanning.SurveyTestSupport.idleTasks;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnodex.scanning.Helper.ConstantUrl;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalukaActivityTest {
    static final int[] TALUKA_ROW = {R.id.talukaname, R.id.totalvillage, R.id.totalthock, R.id.totalpage, R.id.thockentry,
            R.id.serveyentry, R.id.scanentry, R.id.qcentry, R.id.checkingentery, R.id.uploadentry};

    @BeforeClass
    public static void server() throws Exception {
        SurveyTestSupport.startServer();
    }

    @After
    public void currentVersion() {
        System.clearProperty("survey.current.version");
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
    static void assertShares(Activity activity, View share, String text, String fileName) {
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
    }

    private static TalukaActivity start() {
        return start(TalukaActivity.class, "jillaname", "બોટાદ", "jillaid", "1");
    }

    @Test
    public void listsTheJillasTalukasWithStagePercentages() {
        TalukaActivity taluka = start();

        assertEquals("બોટાદ", taluka.talukaBinding.homeToolbar.toolbartext.getText().toString());
        RecyclerView list = taluka.talukaBinding.talukalist;
        assertEquals(2, list.getAdapter().getItemCount());
        // 3 villages: 2 entered, surveyed and scanned (66.666… → 66.67), 1 through to upload (33.33)
        assertRow(list, 0, TALUKA_ROW, "બોટાદ", "3", "6", "754", "2 (66.67%)", "2 (66.67%)", "2 (66.67%)",
                "1 (33.33%)", "1 (33.33%)", "1 (33.33%)");
        assertRow(list, 1, TALUKA_ROW, "ગઢડા", "2", "5", "687", "2 (100.0%)", "1 (50.0%)", "1 (50.0%)",
                "1 (50.0%)", "1 (50.0%)", "1 (50.0%)");
    }

    @Test
    public void refreshShareAndRowOpenVillages() {
        TalukaActivity taluka = start();
        taluka.taluka_itemArrayList.clear();
        taluka.talukaAdapter.notifyDataSetChanged();
        taluka.talukaBinding.homeToolbar.refereshbtn.performClick();
        idleTasks();
        assertEquals(2, taluka.talukaBinding.talukalist.getAdapter().getItemCount());

        assertShares(taluka, taluka.talukaBinding.homeToolbar.sharebtn, "Taluka Report", "screenshotCUSTOM.jpg");

        taluka.talukaBinding.talukalist.getChildAt(1).performClick();
        Intent village = assertOpened(taluka, VillageActivity.class);
        assertEquals("બોટાદ", village.getStringExtra("jillaname"));
        assertEquals("1", village.getStringExtra("jillaid"));
        assertEquals("ગઢડા", village.getStringExtra("talukaname"));
        assertEquals("12", village.getStringExtra("talukaid"));
        assertFalse(taluka.isFinishing());
    }

    @Test
    public void everyWayBackStartsHome() {
        TalukaActivity toolbar = start();
        toolbar.talukaBinding.homeToolbar.backbtn.performClick();
        TalukaActivity footerBack = start();
        footerBack.talukaBinding.footerLv.backbtn.performClick();
        TalukaActivity footerHome = start();
        footerHome.talukaBinding.footerLv.homebtn.performClick();
        TalukaActivity system = start();
        system.onBackPressed();

        for (TalukaActivity taluka : new TalukaActivity[] {toolbar, footerBack, footerHome, system}) {
            assertOpened(taluka, HomeActivity.class);
            assertTrue(taluka.isFinishing());
        }
    }

    @Test
    public void outdatedVersionOffersTheStorePage() {
        System.setProperty("survey.current.version", "1.1");
        TalukaActivity taluka = start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Your App Version", shadowOf(dialog).getMessage().toString());
        assertEquals(0, taluka.talukaBinding.talukalist.getAdapter().getItemCount());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(taluka).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.evnodex.scanning"), store.getData());
    }

    @Test
    public void anotherMessageIsAToast() throws Exception {
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", exchange -> {
            byte[] reply = "<response><code>0</code><message>Server is busy</message></response>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        busy.start();
        String url = ConstantUrl.Taluka_Url;
        ConstantUrl.Taluka_Url = "http://127.0.0.1:" + busy.getAddress().getPort() + "/wscountjillawisedata.php";
        try {
            TalukaActivity taluka = start();
            assertEquals("Server is busy", ShadowToast.getTextOfLatestToast());
            assertEquals(0, taluka.talukaBinding.talukalist.getAdapter().getItemCount());
        } finally {
            ConstantUrl.Taluka_Url = url;
            busy.stop(0);
        }
    }

    @Test
    public void unreachableServerKeepsTheRowsAndClosesLoading() {
        TalukaActivity taluka = start();
        String url = ConstantUrl.Taluka_Url;
        ConstantUrl.Taluka_Url = "http://127.0.0.1:1/x";
        try {
            taluka.talukaBinding.homeToolbar.refereshbtn.performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            idleTasks();
        } finally {
            ConstantUrl.Taluka_Url = url;
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, taluka.talukaBinding.talukalist.getAdapter().getItemCount());
        assertEquals("બોટાદ", SurveyTestSupport.text(taluka.talukaBinding.talukalist, 0, R.id.talukaname));
    }
}
