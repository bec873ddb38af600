/*
 * Drives the three date-report screens against the test server and compares each row's cells with
 * the server's fixture counts. DATE_ROW lists the seven cell ids in the order that assertRow
 * checks its expected strings, and village rows reuse VILLAGE_ROW from VillageActivityTest. Keys
 * are passed forward through extras: a date row sends "datename", and a taluka row adds
 * "talukaid". The later tests start those screens directly with the same extras. Each screen's
 * share must produce a titled share of screenshotFULL.jpg, and the footer home button opens
 * HomeActivity.
 */
package com.evnodex.scanning;

import static com.evnodex.scanning.SurveyTestSupport.idleTasks;
import static com.evnodex.scanning.SurveyTestSupport.assertOpened;
import static com.evnodex.scanning.SurveyTestSupport.assertRow;
import static com.evnodex.scanning.SurveyTestSupport.assertShares;
import static com.evnodex.scanning.SurveyTestSupport.start;
import static com.evnodex.scanning.VillageActivityTest.VILLAGE_ROW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date path: DateReportActivity, then DateWiseTalukaActivity, then DateWiseVillageActivity. */
@RunWith(RobolectricTestRunner.class)
public class DateReportTest {
    /**
     * The first cell is the row's label (the date or the name), followed by six counts. assertRow
     * pairs its expected values with these ids by position.
     */
    static final int[] DATE_ROW = {R.id.txtdate, R.id.thockentry, R.id.serveyentry, R.id.scanentry, R.id.qcentry,
            R.id.checkingentery, R.id.uploadentry};

    @BeforeClass
    public static void server() throws Exception {
        SurveyTestSupport.startServer();
    }

    @Test
    public void datesNewestFirstWithTheDaysCounts() {
        DateReportActivity report = start(DateReportActivity.class);
        RecyclerView list = report.dateReportBinding.datelist;
        // Four dates, with row 0 holding the latest and row 3 the earliest, as the two row checks
        // below show.
        assertEquals(4, list.getAdapter().getItemCount());
        assertRow(list, 0, DATE_ROW, "2026-12-10", "1", "2", "2", "2", "2", "4");
        assertRow(list, 3, DATE_ROW, "2026-12-07", "6", "3", "1", "0", "0", "0");

        // Emptying both the list and the adapter proves that the count of 4 after refresh comes
        // from a fresh load. That load lands only after idleTasks.
        report.date_itemArrayList.clear();
        report.dateAdapter.notifyDataSetChanged();
        report.dateReportBinding.homeToolbar.refereshbtn.performClick();
        idleTasks();
        assertEquals(4, list.getAdapter().getItemCount());

        // Row 1 is the second-latest date, and its label travels on as the "datename" extra.
        list.getChildAt(1).performClick();
        assertEquals("2026-12-09", assertOpened(report, DateWiseTalukaActivity.class).getStringExtra("datename"));
        // The date list is shared as a full screenshot under the title "Date Report".
        assertShares(report, report.dateReportBinding.homeToolbar.sharebtn, "Date Report", "screenshotFULL.jpg");
        report.dateReportBinding.homeToolbar.backbtn.performClick();
        // On this first screen, back opens HomeActivity as well as finishing.
        assertOpened(report, HomeActivity.class);
        assertTrue(report.isFinishing());
    }

    @Test
    public void talukasOfADate() {
        DateWiseTalukaActivity taluka = start(DateWiseTalukaActivity.class, "datename", "2026-12-09");
        RecyclerView list = taluka.talukaBinding.datelist;
        assertEquals(3, list.getAdapter().getItemCount());
        assertRow(list, 0, DATE_ROW, "બોટાદ", "0", "1", "1", "2", "2", "1");
        // Row 1 is the taluka whose id, "12", must travel on in the extras together with the date.
        assertRow(list, 1, DATE_ROW, "ગઢડા", "2", "1", "0", "0", "1", "2");
        assertRow(list, 2, DATE_ROW, "Lathi", "1", "1", "2", "2", "1", "0");

        list.getChildAt(1).performClick();
        Intent village = assertOpened(taluka, DateWiseVillageActivity.class);
        assertEquals("2026-12-09", village.getStringExtra("datename"));
        assertEquals("12", village.getStringExtra("talukaid"));
        assertShares(taluka, taluka.talukaBinding.homeToolbar.sharebtn, "Date Taluka Report", "screenshotFULL.jpg");

        // Unlike the date report screen, back here only finishes, and no activity is started.
        taluka.talukaBinding.homeToolbar.backbtn.performClick();
        assertTrue(taluka.isFinishing());
        assertNull(shadowOf(taluka).getNextStartedActivity());
        // A fresh instance is used for the footer check because the first one is already
        // finishing.
        DateWiseTalukaActivity home = start(DateWiseTalukaActivity.class, "datename", "2026-12-09");
        home.talukaBinding.footerLv.homebtn.performClick();
        assertOpened(home, HomeActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void villagesOfADateAndTaluka() {
        // Uses taluka "11" on the same date, so a village without entries for that date is left
        // out of the list.
        DateWiseVillageActivity village = start(DateWiseVillageActivity.class, "datename", "2026-12-09", "talukaid", "11");
        RecyclerView list = village.dateWiseVillageBinding.datelist;
        // Tatam has nothing on that date
        assertEquals(2, list.getAdapter().getItemCount());
        // VILLAGE_ROW checks nine cells, and the last two are shown in brackets.
        assertRow(list, 0, VILLAGE_ROW, "Paliyad", "0", "0", "0", "2", "2", "1", "(3)", "(445)");
        assertRow(list, 1, VILLAGE_ROW, "Samadhiyala", "0", "1", "1", "0", "0", "0", "(2)", "(214)");

        assertShares(village, village.dateWiseVillageBinding.homeToolbar.sharebtn, "Date Village Report", "screenshotFULL.jpg");
        // Back finishes without starting another screen.
        village.dateWiseVillageBinding.homeToolbar.backbtn.performClick();
        assertTrue(village.isFinishing());
        assertNull(shadowOf(village).getNextStartedActivity());
        DateWiseVillageActivity home = start(DateWiseVillageActivity.class, "datename", "2026-12-09", "talukaid", "11");
        home.dateWiseVillageBinding.footerLv.homebtn.performClick();
        assertOpened(home, HomeActivity.class);
        assertTrue(home.isFinishing());
    }
}
