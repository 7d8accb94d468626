/*
 * Starts MainActivity and checks the first-start state: the copied database, the drawer's header
 * and nine titled rows with their icons, the list of 40, the ads and the first analytics log. It
 * checks that purchased users see no ads. It also checks the drawer's highlight on the row of the
 * screen shown, and that tapping that row again only closes the drawer.
 */
package com.example.cyber.project;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1, the start; job 18, the ads; job 19, the drawer highlight. */
public class StartTest extends AppTestBase
{
    View drawerRowView(int row)
    {
        // Builds a fresh row view from the drawer adapter, so it reflects the current highlight.
        return activity.customAdapter.getView(row, null, activity.listView);
    }

    int background(View view, int id)
    {
        // Gives the resource id the view's background drawable came from.
        return shadowOf(view.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstStartCopiesTheDatabaseAndShowsDrawerListAdsAndAnalytics()
    {
        start();
        assertTrue(app.getDatabasePath("hadithQudsi").exists());
        // Ten rows: the header at 0 and one row for each of the nine titles.
        assertEquals(10, activity.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, drawerRowView(0).findViewById(R.id.header).getVisibility());
        String[] titles = app.getResources().getStringArray(R.array.items);
        assertEquals(9, titles.length);
        for (int row = 1; row <= 9; row++)
        {
            assertEquals(titles[row - 1], text(drawerRowView(row), R.id.rowText));
            // Row n uses icon n - 1, offset by the header as the titles are.
            assertEquals(MainActivity.icons[row - 1], background(drawerRowView(row), R.id.rowIcon));
        }
        assertTrue(shown() instanceof ListOfHadithFragment);
        assertEquals(40, ((ListView) activity.findViewById(R.id.listHadith)).getAdapter().getCount());
        assertEquals("List of Hadith", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adimg).getVisibility());
        assertNotNull(Controller.mInterstialClass.getAd());
        // The first log line tagged Analytics must name the About Us Screen.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("About Us Screen"));
    }

    @Test
    public void unpaidAdsRunAndTheAdImageOpensRemoveAds()
    {
        start();
        click(R.id.adimg);
        assertEquals(RemoveAdsActivity.class.getName(), started().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void purchasedStartKeepsAdsHidden()
    {
        purchasedStart();
        assertEquals(View.GONE, activity.findViewById(R.id.adimg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void drawerHighlightsTheShownScreenAndIgnoresItsRow()
    {
        start();
        // At start the list's row 1 carries R.drawable.abc as the highlight.
        assertEquals(R.drawable.abc, background(drawerRowView(1), R.id.footer));
        drawerRow(2);
        assertEquals(R.drawable.abc, background(drawerRowView(2), R.id.footer));
        // Moving to another screen returns the old row to R.drawable.selector3.
        assertEquals(R.drawable.selector3, background(drawerRowView(1), R.id.footer));
        MainActivity.dl.openDrawer(Gravity.START, false);
        drawerRow(2);
        settleDrawer();
        // Tapping the shown screen's row adds no back stack entry. The drawer closes and stays
        // unlocked.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(MainActivity.dl.isDrawerOpen(Gravity.START));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, MainActivity.dl.getDrawerLockMode(Gravity.START));
    }
}
