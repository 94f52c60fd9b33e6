/*
 * Exercises the launcher's screen switching through its options menu. A helper checks each
 * screen's title, its category count and that the random-quote pager stands in for the failed
 * native ad. Other tests check that rebuilding a screen's view does not add its categories twice,
 * that leaving a screen before the delayed open fires starts nothing, and that the two list items
 * start QuotesActivity with the right mode and title.
 */
package com.evrevel.hindisonglyricsstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * title and categories are what each screen should show: the song-lyrics home has 4 cells and
     * the other screens have 3.
     */
    private static void assertScreen(MainActivity main, String title, int categories) {
        assertEquals(title, main.getSupportActionBar().getTitle());
        assertEquals(categories, grid(main).getAdapter().getCount());
        // The native ad answers no fill, so the random-quote pager takes its place.
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPagerParent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fbadgrp).getVisibility());
        // The pager holds 5 random items.
        assertEquals(5, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void startShowsSongLyricsHome() {
        assertScreen(App.start(), "Song Lyrics Status", 4);
    }

    @Test
    public void menuSwitchesToEachScreen() {
        MainActivity main = App.start();
        App.menu(main, R.id.nav_shayari);
        assertScreen(main, "Shayari", 3);
        App.menu(main, R.id.nav_motivational);
        assertScreen(main, "Motivational Quotes", 3);
        App.menu(main, R.id.nav_marathi);
        assertScreen(main, "Marathi Jokes", 3);
        App.menu(main, R.id.nav_gujarati);
        assertScreen(main, "Gujarati Jokes", 3);
        App.menu(main, R.id.nav_jokes);
        assertScreen(main, "Song Lyrics Status", 4);
    }

    /**
     * These are in menu order, with the song-lyrics home first.
     */
    private static final int[] SCREENS = {R.id.nav_jokes, R.id.nav_shayari, R.id.nav_motivational, R.id.nav_marathi, R.id.nav_gujarati};

    private static GridView grid(MainActivity main) {
        return main.findViewById(R.id.categoryList);
    }

    /**
     * Detaching and attaching the same fragment rebuilds its view. An unchanged count shows the
     * category list is filled afresh, not appended to a second time.
     */
    @Test
    public void rebuiltScreenListsEachCategoryOnce() {
        MainActivity main = App.start();
        FragmentManager fragments = main.getSupportFragmentManager();
        for (int screen : SCREENS) {
            App.menu(main, screen);
            int categories = grid(main).getAdapter().getCount();
            Fragment shown = fragments.findFragmentById(R.id.container);
            fragments.beginTransaction().detach(shown).commitNow();
            fragments.beginTransaction().attach(shown).commitNow();
            assertEquals(categories, grid(main).getAdapter().getCount());
        }
    }

    @Test
    public void leavingBeforeTheAdDelayOpensNothing() {
        MainActivity main = App.start();
        for (int screen : SCREENS) {
            App.menu(main, screen);
            // Cell 0 is an even cell, so its open waits for the ad delay.
            grid(main).performItemClick(null, 0, 0);
            // Picking the same screen again replaces the fragment with a new one before the delay
            // runs out.
            App.menu(main, screen);
            // 100 ms covers the whole delay, so anything still pending would start here.
            App.idleFor(100);
            assertNull(App.nextStarted());
        }
    }

    @Test
    public void menuOpensAllQuotesAndFavourites() {
        MainActivity main = App.start();
        Intent all = App.menu(main, R.id.nav_all_quotes);
        assertEquals(QuotesActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("allQuotes", all.getStringExtra("mode"));
        QuotesActivity quotes = App.launch(QuotesActivity.class, all);
        assertEquals("All Song Lyrics", quotes.getSupportActionBar().getTitle());
        // 50 rows is the first page of all song lyrics.
        assertEquals(50, App.rows(quotes));

        Intent favorites = App.menu(main, R.id.nav_favorites);
        assertEquals("isFavorite", favorites.getStringExtra("mode"));
        quotes = App.launch(QuotesActivity.class, favorites);
        // The title comes from the category extra that MainActivity resolved from
        // R.string.title_activity_favorites.
        assertEquals("Favourites", quotes.getSupportActionBar().getTitle());
    }
}
