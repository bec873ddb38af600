/*
 * Drives TalukaActivity against the local survey server, which is started once for the class. Each
 * test opens the screen for jilla id "1" and checks one behaviour: the rendered rows, refresh,
 * share, navigation, the outdated-version dialog and server errors. Two tests change JVM-wide
 * state: the survey.current.version property and the static ConstantUrl.Taluka_Url. Both are
 * restored, by @After and by finally blocks, so tests that run later see the normal server.
 */
package com.evnodex.scanning;

import static android.os.Looper.getMainLooper;
import static com.evnodex.scanning.SurveyTestSupport.assertOpened;
import static com.evnodex.scanning.SurveyTestSupport.assertRow;
import static com.evnodex.scanning.SurveyTestSupport.assertShares;
import static com.evnodex.scanning.SurveyTestSupport.idleTasks;
import static com.evnodex.scanning.SurveyTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.evnodex.scanning.Helper.ConstantUrl;
import com.sun.net.httpserver.HttpServer;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalukaActivityTest {
    /**
     * The order of these ids matches the order of the expected strings in assertRow: the name, the
     * village, thok and page totals, then the six stage columns.
     */
    static final int[] TALUKA_ROW = {R.id.talukaname, R.id.totalvillage, R.id.totalthock, R.id.totalpage, R.id.thockentry,
            R.id.serveyentry, R.id.scanentry, R.id.qcentry, R.id.checkingentery, R.id.uploadentry};

    @BeforeClass
    public static void server() throws Exception {
        SurveyTestSupport.startServer();
    }

    @After
    public void currentVersion() {
        // The server compares the app's version with this property and falls back to 1.0 once it
        // is cleared.
        System.clearProperty("survey.current.version");
    }

    private static TalukaActivity startTaluka() {
        // The extras are key and value pairs; jillaid "1" selects whose talukas the server
        // returns.
        return start(TalukaActivity.class, "jillaname", "બોટાદ", "jillaid", "1");
    }

    @Test
    public void listsTheJillasTalukasWithStagePercentages() {
        TalukaActivity taluka = startTaluka();

        assertEquals("બોટાદ", taluka.talukaBinding.homeToolbar.toolbartext.getText().toString());
        RecyclerView list = taluka.talukaBinding.talukalist;
        assertEquals(2, list.getAdapter().getItemCount());
        // 3 villages: 2 entered, surveyed and scanned (66.666… → 66.67), 1 through to upload (33.33)
        assertRow(list, 0, TALUKA_ROW, "બોટાદ", "3", "6", "754", "2 (66.67%)", "2 (66.67%)", "2 (66.67%)",
                "1 (33.33%)", "1 (33.33%)", "1 (33.33%)");
        // ગઢડા has 2 villages. Both have their thoks entered, 2 of 2 → 100.0%. Only 1 has passed
        // each later stage, 1 of 2 → 50.0%.
        assertRow(list, 1, TALUKA_ROW, "ગઢડા", "2", "5", "687", "2 (100.0%)", "1 (50.0%)", "1 (50.0%)",
                "1 (50.0%)", "1 (50.0%)", "1 (50.0%)");
    }

    @Test
    public void refreshShareAndRowOpenVillages() {
        TalukaActivity taluka = startTaluka();
        // Emptying the list before the refresh means the count of 2 afterwards can only come from
        // a fresh load.
        taluka.taluka_itemArrayList.clear();
        taluka.talukaAdapter.notifyDataSetChanged();
        taluka.talukaBinding.homeToolbar.refereshbtn.performClick();
        idleTasks();
        assertEquals(2, taluka.talukaBinding.talukalist.getAdapter().getItemCount());

        // assertShares deletes screenshotCUSTOM.jpg first, so finding the file proves that this
        // click wrote it.
        assertShares(taluka, taluka.talukaBinding.homeToolbar.sharebtn, "Taluka Report", "screenshotCUSTOM.jpg");

        // Child 1 is the second laid-out row, ગઢડા, whose taluka id the server gives as 12.
        taluka.talukaBinding.talukalist.getChildAt(1).performClick();
        Intent village = assertOpened(taluka, VillageActivity.class);
        assertEquals("બોટાદ", village.getStringExtra("jillaname"));
        assertEquals("1", village.getStringExtra("jillaid"));
        assertEquals("ગઢડા", village.getStringExtra("talukaname"));
        assertEquals("12", village.getStringExtra("talukaid"));
        // Opening villages leaves this screen running, unlike the back paths in the next test.
        assertFalse(taluka.isFinishing());
    }

    @Test
    public void everyWayBackStartsHome() {
        // Each way back gets its own activity instance, so every instance's started-activity queue
        // holds just that one action's intent when it is checked below.
        TalukaActivity toolbar = startTaluka();
        toolbar.talukaBinding.homeToolbar.backbtn.performClick();
        TalukaActivity footerBack = startTaluka();
        footerBack.talukaBinding.footerLv.backbtn.performClick();
        TalukaActivity footerHome = startTaluka();
        footerHome.talukaBinding.footerLv.homebtn.performClick();
        TalukaActivity system = startTaluka();
        system.onBackPressed();

        for (TalukaActivity taluka : new TalukaActivity[] {toolbar, footerBack, footerHome, system}) {
            assertOpened(taluka, HomeActivity.class);
            assertTrue(taluka.isFinishing());
        }
    }

    @Test
    public void outdatedVersionOffersTheStorePage() {
        // Set before the start, so the server treats the app's reported version as older than 1.1
        // and replies with code 0 and the update message.
        System.setProperty("survey.current.version", "1.1");
        TalukaActivity taluka = startTaluka();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Your App Version", shadowOf(dialog).getMessage().toString());
        assertEquals(0, taluka.talukaBinding.talukalist.getAdapter().getItemCount());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click listener is delivered through a main-looper message, so the store
        // intent is only started after the looper idles.
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(taluka).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.evnodex.scanning"), store.getData());
    }

    @Test
    public void anotherMessageIsAToast() throws Exception {
        HttpServer busy = SurveyTestSupport.busyServer();
        // Taluka_Url is a static field shared by every test; it is restored in finally even when
        // an assertion fails.
        String url = ConstantUrl.Taluka_Url;
        // The busy server answers any path the same way; only the host and port matter here.
        ConstantUrl.Taluka_Url = "http://127.0.0.1:" + busy.getAddress().getPort() + "/wscountjillawisedata.php";
        try {
            TalukaActivity taluka = startTaluka();
            // Code 0 with a message other than the update text is shown as a toast, and no rows
            // are rendered.
            assertEquals("Server is busy", ShadowToast.getTextOfLatestToast());
            assertEquals(0, taluka.talukaBinding.talukalist.getAdapter().getItemCount());
        } finally {
            ConstantUrl.Taluka_Url = url;
            busy.stop(0);
        }
    }

    @Test
    public void unreachableServerKeepsTheRowsAndClosesLoading() {
        TalukaActivity taluka = startTaluka();
        String url = ConstantUrl.Taluka_Url;
        // Nothing normally listens on port 1 of the loopback address, so the request fails to
        // connect.
        ConstantUrl.Taluka_Url = "http://127.0.0.1:1/x";
        try {
            taluka.talukaBinding.homeToolbar.refereshbtn.performClick();
            // The loading dialog appears at once on the click, before the main looper has run any
            // of the request's callbacks.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            idleTasks();
        } finally {
            ConstantUrl.Taluka_Url = url;
        }
        // A failed reload closes the dialog but leaves the rows from the first load in place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, taluka.talukaBinding.talukalist.getAdapter().getItemCount());
        assertEquals("બોટાદ", SurveyTestSupport.text(taluka.talukaBinding.talukalist, 0, R.id.talukaname));
    }
}
