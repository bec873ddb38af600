/*
 * Drives VillageActivity against the local survey server for a given taluka id. Unlike the taluka
 * screen, rows show raw stage counts, and the back buttons only close the screen. Sharing works on
 * a loaded list, and on an empty list it produces a toast instead of a chooser.
 */
package com.evnodex.scanning;

import static com.evnodex.scanning.SurveyTestSupport.idleTasks;
import static com.evnodex.scanning.SurveyTestSupport.start;
import static com.evnodex.scanning.SurveyTestSupport.assertOpened;
import static com.evnodex.scanning.SurveyTestSupport.assertRow;
import static com.evnodex.scanning.SurveyTestSupport.assertShares;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VillageActivityTest {
    /**
     * The last two ids are the thok and page totals, which the screen shows in parentheses.
     */
    static final int[] VILLAGE_ROW = {R.id.villagename, R.id.thockentry, R.id.serveyentry, R.id.scanentry, R.id.qcentry,
            R.id.checkingentery, R.id.uploadentry, R.id.totalthock, R.id.totalpage};

    @BeforeClass
    public static void server() throws Exception {
        SurveyTestSupport.startServer();
    }

    private static VillageActivity startVillage(String talukaid) {
        // Taluka id "12" has two villages in the server's data; "99" has none.
        return start(VillageActivity.class,
                "jillaname", "બોટાદ", "talukaname", "ગઢડા", "jillaid", "1", "talukaid", talukaid);
    }

    @Test
    public void listsTheTalukasVillagesWithRawCounts() {
        VillageActivity village = startVillage("12");

        assertEquals("ગઢડા", village.villageBinding.homeToolbar.toolbartext.getText().toString());
        RecyclerView list = village.villageBinding.villagelist;
        assertEquals(2, list.getAdapter().getItemCount());
        assertRow(list, 0, VILLAGE_ROW, "Ugamedi", "2", "2", "2", "2", "2", "2", "(2)", "(342)");
        // Limbadiya has 3 thoks: all 3 are entered, 2 surveyed and 1 scanned, and none has reached
        // the later stages.
        assertRow(list, 1, VILLAGE_ROW, "Limbadiya", "3", "2", "1", "0", "0", "0", "(3)", "(345)");
    }

    @Test
    public void refreshShareAndWaysOut() {
        VillageActivity village = startVillage("12");
        village.village_itemArrayList.clear();
        village.villageAdapter.notifyDataSetChanged();
        village.villageBinding.homeToolbar.refereshbtn.performClick();
        idleTasks();
        assertEquals(2, village.villageBinding.villagelist.getAdapter().getItemCount());

        // This screen writes its shot as screenshotFULL.jpg, not the taluka screen's
        // screenshotCUSTOM.jpg.
        assertShares(village, village.villageBinding.homeToolbar.sharebtn, "Village Report", "screenshotFULL.jpg");

        village.villageBinding.homeToolbar.backbtn.performClick();
        VillageActivity footerBack = startVillage("12");
        footerBack.villageBinding.footerLv.backbtn.performClick();
        // Both back buttons here only finish the screen and start nothing, whereas every way back
        // from the taluka screen opens HomeActivity.
        for (VillageActivity closed : new VillageActivity[] {village, footerBack}) {
            assertTrue(closed.isFinishing());
            assertNull(shadowOf(closed).getNextStartedActivity());
        }

        VillageActivity home = startVillage("12");
        home.villageBinding.footerLv.homebtn.performClick();
        assertOpened(home, HomeActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void emptyListCannotBeShared() {
        // An unknown taluka id returns success with no rows, so the list is empty.
        VillageActivity village = startVillage("99");
        assertEquals(0, village.villageBinding.villagelist.getAdapter().getItemCount());

        village.villageBinding.homeToolbar.sharebtn.performClick();

        assertEquals("Screen Shot faild", ShadowToast.getTextOfLatestToast());
        // The failed screenshot starts no chooser.
        assertNull(shadowOf(village).getNextStartedActivity());
    }
}
