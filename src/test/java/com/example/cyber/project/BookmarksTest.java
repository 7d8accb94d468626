/*
 * Drives the bookmark screens through the drawer, using favourites written straight to the
 * database. The tests check the empty message, the count and order of the rows, the pager opened
 * at the tapped row, and the heart that removes a favourite. The last test calls DataBase directly
 * to check that update changes only fav and that getFavData loads only favourites into the app.
 */
package com.example.cyber.project;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 6 to 8: the bookmark list, its pager and removing a bookmark. */
public class BookmarksTest extends AppTestBase
{
    ListView bookmarks()
    {
        return (ListView) activity.findViewById(R.id.listBookmark);
    }

    viewPagerFav pager()
    {
        // Throws ClassCastException unless the frame is showing the bookmark pager.
        return (viewPagerFav) shown();
    }

    @Test
    public void bookmarksListTheFavouritesOrSayThereAreNone()
    {
        start();
        // Drawer row 0 is the header, so row n shows title n - 1 of R.array.items.
        drawerRow(3);
        assertEquals("Bookmarks", title());
        assertEquals("No Bookmarks", text(shown().getView(), R.id.info));
        favourite(4);
        favourite(9);
        // The list was built before the favourites existed, so it is left and opened again to be
        // read from the database anew.
        activity.onBackPressed();
        idle();
        drawerRow(3);
        assertEquals(2, bookmarks().getAdapter().getCount());
        // Row 1 holds the second favourite by id, 9 after 4.
        assertEquals("Hadith  9", text(bookmarks().getAdapter().getView(1, null, bookmarks()), R.id.numbersText));
    }

    @Test
    public void tapOnABookmarkOpensItsPage()
    {
        start();
        favourite(4);
        favourite(9);
        drawerRow(3);
        tapRow(R.id.listBookmark, 1);
        assertEquals(1, pager().viewPager.getCurrentItem());
        assertEquals("Hadith 9", title());
        // The page at position 1 is asked of the pager's adapter, so its view can be read.
        View page = ((Fragment) pager().pagerAdapter.instantiateItem(pager().viewPager, 1)).getView();
        assertEquals(column("hadith_en", 9), text(page, R.id.textEnglish));
        pager().viewPager.setCurrentItem(0);
        idle();
        assertEquals("Hadith 4", title());
    }

    @Test
    public void heartRemovesTheBookmarkAndTheLastOneReturnsToTheList()
    {
        start();
        favourite(4);
        favourite(9);
        drawerRow(3);
        tapRow(R.id.listBookmark, 0);
        click(R.id.button);
        assertEquals("0", column("fav", 4));
        assertEquals("Removed from favorites!", ShadowToast.getTextOfLatestToast());
        // With one of the two favourites removed, the pager keeps one page and shows hadith 9.
        assertEquals(1, pager().pagerAdapter.getCount());
        assertEquals("Hadith 9", title());
        click(R.id.button);
        assertEquals("0", column("fav", 9));
        // Removing the last favourite leaves the pager for the list, which then shows its empty
        // message.
        assertTrue(shown() instanceof bookMarkList);
        assertEquals("No Bookmarks", text(shown().getView(), R.id.info));
    }

    @Test
    public void updateWritesOnlyFavAndFavDataReadsOnlyFavourites()
    {
        start();
        DataOfHadith data = new DataOfHadith("changed", "changed", "changed");
        data.setKey_id(5);
        data.setFav(1);
        DataBase dataBase = new DataBase(app);
        assertEquals(1, dataBase.update(data));
        // Id 99 matches no row, so update reports 0 rows changed.
        data.setKey_id(99);
        assertEquals(0, dataBase.update(data));
        assertEquals("1", column("fav", 5));
        assertEquals("0", column("fav", 6));
        // The texts passed to update are not written. Only fav changes.
        assertEquals("Placeholder for the English text of Hadith 5.", column("hadith_en", 5));
        dataBase.getFavData();
        assertEquals(1, app.getFavListSize());
        assertEquals(5, app.getFavData(0).getKey_id());
        assertEquals(column("hadith_ar", 5), app.getFavData(0).getArabicText());
    }
}
