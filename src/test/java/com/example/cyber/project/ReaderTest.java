/*
 * Tests the hadith list, the reader pager opened from it, and the heart and share buttons. It
 * checks page texts against the database columns and the heart's drawable by its resource id. It
 * checks the interstitial's schedule through a fake ad, and the share intent with the launcher
 * icon copied to the external cache, or without it when the copy cannot be written.
 */
package com.example.cyber.project;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.ads.InterstialClass;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 5: the hadith list, the reader, favourites and sharing. */
public class ReaderTest extends AppTestBase
{
    View page(int position)
    {
        ViewPagerActivity reader = (ViewPagerActivity) shown();
        // Asks the reader's adapter for the fragment at that position, to read its view.
        return ((Fragment) reader.pagerAdapter.instantiateItem(reader.viewPager, position)).getView();
    }

    int heart()
    {
        // Gives the resource id the heart's background was loaded from, R.drawable.heart when the
        // hadith is a favourite and R.drawable.fav when it is not.
        return shadowOf(activity.findViewById(R.id.button).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listShowsOneRowForEachDatabaseRow()
    {
        start();
        ListView list = (ListView) activity.findViewById(R.id.listHadith);
        // Rows count from 0 and hadith from 1, so row 11 is hadith 12.
        View row = list.getAdapter().getView(11, null, list);
        assertEquals("12", text(row, R.id.numbersHadith));
        assertEquals("Hadith  12", text(row, R.id.numbersText));
    }

    @Test
    public void tapOpensTheReaderAtThatRowAndTheArrowGoesBack()
    {
        start();
        tapRow(R.id.listHadith, 4);
        assertEquals(4, ((ViewPagerActivity) shown()).viewPager.getCurrentItem());
        assertEquals("Hadith 5", title());
        assertEquals(column("hadith_ar", 5), text(page(4), R.id.textArabic));
        assertEquals(column("hadith_en", 5), text(page(4), R.id.textEnglish));
        assertEquals(column("ref_ar", 5), text(page(4), R.id.textReference));
        // The drawer is locked closed while the reader shows, and the arrow unlocks it on the way
        // back.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, MainActivity.dl.getDrawerLockMode(Gravity.START));
        // One tap from the list has counted one interstitial opportunity.
        assertEquals(1, Controller.adOddCount);
        ((ViewPagerActivity) shown()).viewPager.setCurrentItem(5);
        idle();
        assertEquals("Hadith 6", title());
        toolbarArrow();
        assertTrue(shown() instanceof ListOfHadithFragment);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, MainActivity.dl.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void purchasedUsersTapOpensTheReader()
    {
        purchasedStart();
        tapRow(R.id.listHadith, 0);
        assertTrue(shown() instanceof ViewPagerActivity);
    }

    @Test
    public void interstitialShowsOnTheFirstAndEveryThirdTap()
    {
        final List<Integer> shownAt = new ArrayList<>();
        // The counter is an array so the anonymous classes can read its changing value.
        final int[] tap = {0};
        // A fake ad that is always loaded records the tap on which it is shown. endProcess clears
        // it.
        Controller.mInterstialClass = new InterstialClass()
        {
            @Override
            public InterstitialAd getAd()
            {
                return new InterstitialAd(app)
                {
                    @Override
                    public boolean isLoaded()
                    {
                        return true;
                    }

                    @Override
                    public void show()
                    {
                        shownAt.add(tap[0]);
                    }
                };
            }
        };
        for (tap[0] = 1; tap[0] <= 8; tap[0]++) Controller.showOddInterstialAd();
        // Eight calls show the ad on taps 1, 4 and 7: the first, then every third after it.
        assertEquals(Arrays.asList(1, 4, 7), shownAt);
    }

    @Test
    public void heartFlipsTheFavouriteWhichOutlivesTheActivity()
    {
        start();
        // Row 2 is hadith id 3.
        tapRow(R.id.listHadith, 2);
        click(R.id.button);
        assertEquals("1", column("fav", 3));
        assertEquals(R.drawable.heart, heart());
        assertEquals("Added to favorites!", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        start();
        // The new activity reads the favourite back through the app's data, at index 2.
        assertEquals(1, app.getData(2).getFav());
        tapRow(R.id.listHadith, 2);
        assertEquals(R.drawable.heart, heart());
        click(R.id.button);
        assertEquals("0", column("fav", 3));
        assertEquals(R.drawable.fav, heart());
        assertEquals("Removed from favorites!", ShadowToast.getTextOfLatestToast());
    }

    void assertSharesHadith(int id)
    {
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.Subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(column("hadith_ar", id)));
        assertTrue(text.contains(column("hadith_en", id)));
        assertTrue(text.endsWith(column("ref_ar", id)));
        Uri icon = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The launcher icon is written to the external cache as ic_launcher.png and sent as the
        // stream. Its length must be more than 0.
        assertEquals(new File(activity.getExternalCacheDir(), "ic_launcher.png"), new File(icon.getPath()));
        assertTrue(new File(icon.getPath()).length() > 0);
    }

    @Test
    public void shareSendsTheHadithWithTheAppIconFromReaderAndBookmarks()
    {
        start();
        favourite(9);
        // Row 6 is hadith 7. The bookmark list then has hadith 9 as its only row.
        tapRow(R.id.listHadith, 6);
        click(R.id.button2);
        assertSharesHadith(7);
        drawerRow(3);
        tapRow(R.id.listBookmark, 0);
        click(R.id.button2);
        assertSharesHadith(9);
    }

    @Test
    public void shareFallsBackToTextWhenTheIconCannotBeWritten()
    {
        start();
        // A directory at the icon's path makes writing the file fail, so the share falls back to
        // plain text with no stream.
        new File(activity.getExternalCacheDir(), "ic_launcher.png").mkdirs();
        tapRow(R.id.listHadith, 0);
        click(R.id.button2);
        Intent send = shared();
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(column("hadith_ar", 1)));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
