/*
 * Drives QuotesActivity as opened from the launcher's category cells, its options menu or a
 * hand-built intent. It checks the 50-row first page and its load-more footer, and search that
 * refilters each kind of list. It also checks that favourites follow the detail screen's toggle,
 * that every third back press goes through the interstitial fallback's delay, and that the banner
 * and in-list native ads fall back when they get no fill. The database is fresh for each test, so
 * favourites start empty.
 */
package com.evrevel.hindisonglyricsstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrevel.hindisonglyricsstatus.model.Category;
import com.evrevel.hindisonglyricsstatus.model.Quote;
import com.evrevel.hindisonglyricsstatus.util.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {

    private static Quote item(QuotesActivity quotes, int position) {
        // The list's items are Quote objects, so a row's data can be read without looking at its
        // views.
        return (Quote) App.list(quotes).getItemAtPosition(position);
    }

    private static void loadMore(QuotesActivity quotes) {
        ListView list = App.list(quotes);
        // The last view of the list is the load-more footer, so clicking it asks for the next
        // page.
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        // Idling alone does not finish the next page, so this polls with 10 ms sleeps, up to 200
        // rounds (about two seconds), until the rows pass 50.
        for (int i = 0; i < 200 && App.rows(quotes) <= 50; i++) {
            App.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs anything still posted after the rows arrived.
        App.idle();
    }

    private static void search(QuotesActivity quotes, String text) {
        Toolbar toolbar = quotes.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(text, false);
    }

    @Test
    public void categoryTapOpensItsFirstFiftyForEachType() {
        MainActivity main = App.start();
        // types[i] is the type extra expected for the cell opened from screens[i].
        int[] screens = {R.id.nav_jokes, R.id.nav_shayari, R.id.nav_motivational, R.id.nav_marathi, R.id.nav_gujarati};
        String[] types = {"jokes", "shayari", "motivational", "marathi", "gujarati"};
        for (int i = 0; i < screens.length; i++) {
            App.menu(main, screens[i]);
            GridView grid = main.findViewById(R.id.categoryList);
            // The first cell's name is read before the tap, to compare with the first row
            // afterwards.
            String category = ((Category) grid.getItemAtPosition(0)).getName();
            // Even cells wait 100 ms for the interstitial fallback before anything opens.
            grid.performItemClick(null, 0, 0);
            // An even cell starts nothing yet.
            assertNull(App.nextStarted());
            App.idleFor(100);
            Intent intent = App.nextStarted();
            assertEquals("isCategory", intent.getStringExtra("mode"));
            assertEquals(types[i], intent.getStringExtra("type"));
            QuotesActivity quotes = App.launch(QuotesActivity.class, intent);
            // Each category opens with a first page of 50 rows.
            assertEquals(50, App.rows(quotes));
            // Song lyrics are named by their author and carry their category apart.
            Quote first = item(quotes, 0);
            assertEquals(category, i == 0 ? first.getCategory() : first.getName());
        }
    }

    @Test
    public void oddCategoryOpensAtOnceWithItsOwnId() {
        MainActivity main = App.start();
        App.menu(main, R.id.nav_shayari);
        GridView grid = main.findViewById(R.id.categoryList);
        // Cell 1 is odd, so the activity starts with no idling.
        grid.performItemClick(null, 1, 1);
        QuotesActivity quotes = App.launch(QuotesActivity.class, App.nextStarted());
        // This category has 6 rows, fewer than a page.
        assertEquals(6, App.rows(quotes));
        assertEquals("Sad Shayari", item(quotes, 5).getName());
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        MainActivity main = App.start();
        // Cell 0 of the song-lyrics home is Romantic, with 60 lyrics in all.
        QuotesActivity quotes = App.launch(QuotesActivity.class, App.tapCategory(main, 0));
        loadMore(quotes);
        // 50 + 10: the second page adds the remaining 10.
        assertEquals(60, App.rows(quotes));
        // Row 50 is the 51st lyric, so the pages join in order with no gap or repeat.
        assertEquals("Romantic lyric 51: tum hi ho meri har khushi", item(quotes, 50).getQuote());

        QuotesActivity all = App.open(main, R.id.nav_all_quotes);
        String last = item(all, 49).getQuote();
        loadMore(all);
        // All lyrics number 81, so load-more adds 31.
        assertEquals(81, App.rows(all));
        // The appended page continues past the first page's last quote in text order.
        assertTrue(item(all, 50).getQuote().compareTo(last) > 0);
    }

    @Test
    public void searchRefiltersTheList() {
        MainActivity main = App.start();
        QuotesActivity all = App.open(main, R.id.nav_all_quotes);
        search(all, "Romantic lyric 1");
        // "Romantic lyric 1" matches lyrics 10 to 19 only, since the category stops at 60, which
        // gives 10 rows.
        assertEquals(10, App.rows(all));
        // Search results are whole, so the load-more footer leaves with the first search.
        assertEquals(0, App.list(all).getFooterViewsCount());
        search(all, "");
        // Clearing the query gives all 81 at once, more than a page, because search results are
        // not paged.
        assertEquals(81, App.rows(all));

        QuotesActivity category = App.launch(QuotesActivity.class, App.tapCategory(main, 1));
        // The Sad category opens whole with 7 rows; "03" then leaves one.
        assertEquals(7, App.rows(category));
        search(category, "03");
        assertEquals(1, App.rows(category));
        assertEquals("Sad lyric 03: aansu bhi ab chup rehte hain", item(category, 0).getQuote());

        App.menu(main, R.id.nav_shayari);
        QuotesActivity shayari = App.launch(QuotesActivity.class, App.tapCategory(main, 1));
        // The lower-case query still finds the capitalised row, so matching ignores case here.
        search(shayari, "sad shayari 03");
        assertEquals(1, App.rows(shayari));
        assertEquals("Sad Shayari 03: a sample shayari", item(shayari, 0).getQuote());

        // The intent is built by hand; mode isAuthor takes the author's name in the category
        // extra.
        Intent author = new Intent().putExtra("mode", "isAuthor").putExtra("category", "Amit Verma");
        QuotesActivity byAuthor = App.launch(QuotesActivity.class, author);
        search(byAuthor, "Romantic lyric 1");
        // The author list filters like the others.
        assertEquals(10, App.rows(byAuthor));
    }

    @Test
    public void favouritesListWhatTheDetailMarks() {
        MainActivity main = App.start();
        QuotesActivity favorites = App.open(main, R.id.nav_favorites);
        assertEquals(0, App.rows(favorites));
        // NoQuotes stands in for the empty list.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.NoQuotes).getVisibility());

        QuotesActivity all = App.open(main, R.id.nav_all_quotes);
        ListView list = App.list(all);
        // Row 1 goes to the detail, where one tap on the toggle stores fav "1".
        list.performItemClick(null, 1, 1);
        QuoteActivity detail = App.launch(QuoteActivity.class, App.nextStarted());
        detail.findViewById(R.id.btnFavorite).performClick();

        // Reopening reads the database again, so the new favourite shows.
        favorites = App.open(main, R.id.nav_favorites);
        assertEquals(1, App.rows(favorites));
        assertEquals(item(all, 1).getQuote(), item(favorites, 0).getQuote());
        assertEquals(View.GONE, favorites.findViewById(R.id.NoQuotes).getVisibility());
        // The first 8 characters of the quote still match its one row.
        search(favorites, item(all, 1).getQuote().substring(0, 8));
        assertEquals(1, App.rows(favorites));
        search(favorites, "no such lyric");
        assertEquals(0, App.rows(favorites));

        // A second tap on the same detail flips the stored row back to "0".
        detail.findViewById(R.id.btnFavorite).performClick();
        favorites = App.open(main, R.id.nav_favorites);
        assertEquals(0, App.rows(favorites));
    }

    @Test
    public void backClosesEveryThirdThroughTheAdFallback() {
        MainActivity main = App.start();
        QuotesActivity quotes = App.open(main, R.id.nav_all_quotes);
        // The counter in Pref starts below the ad turn, so this press finishes at once and leaves
        // the counter at 1.
        quotes.onBackPressed();
        assertEquals(1, Pref.getHomeInterstial(quotes));
        assertTrue(quotes.isFinishing());

        quotes = App.open(main, R.id.nav_all_quotes);
        // With the counter at 2, the next close is the third and goes through the fallback.
        Pref.setHomeInterstial(quotes, 2);
        // The toolbar's home item takes the same path as back; it finishes only after the 100 ms
        // delay.
        shadowOf(quotes).clickMenuItem(android.R.id.home);
        assertFalse(quotes.isFinishing());
        App.idleFor(100);
        assertTrue(quotes.isFinishing());
    }

    @Test
    public void adsFallBack() {
        QuotesActivity quotes = App.open(App.start(), R.id.nav_all_quotes);
        // The Facebook banner answers no fill, so the AdMob banner goes into layAdsQuotes.
        assertEquals(View.GONE, quotes.findViewById(R.id.banner_container).getVisibility());
        LinearLayout admob = quotes.findViewById(R.id.layAdsQuotes);
        assertEquals(View.VISIBLE, admob.getVisibility());
        assertTrue(admob.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // An empty banner leaves the list its room.
        assertTrue(App.list(quotes).getHeight() > 0);

        // Every fifth row but the first also holds a native banner ad, hidden when it fails; its
        // quote still shows.
        ListView list = App.list(quotes);
        // Position 5 is the first row that carries a native ad.
        View ad = list.getAdapter().getView(5, null, list);
        // Idling lets the native ad's failure callback run and hide its container.
        App.idle();
        assertEquals(View.GONE, ad.findViewById(R.id.native_banner_ad_container).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.datagrp).getVisibility());
        assertEquals(item(quotes, 5).getQuote(), ((TextView) ad.findViewById(R.id.txtQuote)).getText().toString());
    }
}
