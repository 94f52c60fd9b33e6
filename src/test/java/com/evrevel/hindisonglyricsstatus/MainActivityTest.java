package com.evrevel.hindisonglyricsstatus;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void assertScreen(MainActivity main, String title, int categories) {
        assertEquals(title, main.getSupportActionBar().getTitle());
        assertEquals(categories, ((GridView) main.findViewById(R.id.categoryList)).getAdapter().getCount());
        // The native ad answers no fill, so the random-quote pager takes its place.
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewPagerParent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fbadgrp).getVisibility());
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

    @Test
    public void menuOpensAllQuotesAndFavourites() {
        MainActivity main = App.start();
        Intent all = App.menu(main, R.id.nav_all_quotes);
        assertEquals(QuotesActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("allQuotes", all.getStringExtra("mode"));
        QuotesActivity quotes = App.launch(QuotesActivity.class, all);
        assertEquals("All Song Lyrics", quotes.getSupportActionBar().getTitle());
        assertEquals(50, App.rows(quotes));

        Intent favorites = App.menu(main, R.id.nav_favorites);
        assertEquals("isFavorite", favorites.getStringExtra("mode"));
        quotes = App.launch(QuotesActivity.class, favorites);
        assertEquals("Favourites", quotes.getSupportActionBar().getTitle());
    }
}
