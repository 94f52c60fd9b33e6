/*
 * Shows a scrolling list of quotes read from the local database, chosen by the "mode", "type",
 * "category" and "catid" extras of the launching intent, with paging, live search and ads around
 * navigation. onCreate fills the shared list with a first page of 50 rows, attaches the adapter
 * and wires the item clicks, the load-more footer and the banner. Item clicks and back presses
 * both bump a counter kept in Pref, and that counter decides when an interstitial is shown before
 * the detail screen opens or the activity finishes. Interstitials are tried first from Facebook,
 * then from AdMob, and the action goes ahead directly when neither is loaded. The search box and
 * the load-more task rebuild or extend the same list and then reattach an adapter so the view
 * redraws.
 */
package com.evrevel.hindisonglyricsstatus;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.evrevel.hindisonglyricsstatus.adapter.QuotesListAdapter;
import com.evrevel.hindisonglyricsstatus.model.Quote;
import com.evrevel.hindisonglyricsstatus.util.DataBaseHandler;
import com.evrevel.hindisonglyricsstatus.util.Pref;

import java.util.ArrayList;
import java.util.List;

public class QuotesActivity extends AppCompatActivity {
    private String categoryname;
    /**
     * Offset of the last page requested by load-more. It starts at 0 and is raised by 50 before
     * each request. The search handler never resets it.
     */
    private int count;
    private DataBaseHandler db;
    private int catid;
    /**
     * Backing list shared by reference with the adapter and handed whole to the detail screen.
     * Loaders append to it and the search handler clears it.
     */
    private ArrayList<Quote> imageArry = new ArrayList<Quote>();
    private ListView dataList;
    /**
     * Value of the "mode" extra. Every branch calls equals on it, so a launch without this extra
     * throws a NullPointerException.
     */
    private String Activitytype;
    /**
     * Value of the "type" extra. It is read only when the mode is isCategory, to pick which
     * database query fills the list.
     */
    private String Conttype;
    Toolbar toolbar;
    private AdView adView;
    SearchView searchView;
    private QuotesListAdapter adapter;
    private ImageView noQuotes;
    private Button bMoreBtn;
    /**
     * Delay in milliseconds before the interstitial logic runs after a click or back press.
     */
    private final int INTERSTITIAL_DELAY = 100;
    /**
     * Application object that holds the preloaded Facebook and AdMob interstitials, which every ad
     * branch below queries and shows.
     */
    private MyApplication admobcatApp;
    private RewardedVideoAd mwitRewardedVideoAd;
    private InterstitialAd mwitInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes);

        toolbar = findViewById(R.id.toolbar);
        // Assumes the intent carries extras; getExtras() returns null otherwise and this line
        // throws.
        categoryname = getIntent().getExtras().getString("category");
        toolbar.setTitle(categoryname);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }

        admobcatApp = (MyApplication) getApplication();
        // These requests run before any click handler asks isFbAdLoaded or isAdLoaded, so the ads
        // have time to load while the list is browsed.
        admobcatApp.createWallAd();

        Log.d("fbtestinte", "i=" + Pref.getHomeInterstial(getApplicationContext()));
        admobcatApp.requestNewInterstitial();
        admobcatApp.requestNewFbInterstitial();
        db = new DataBaseHandler(this);
        noQuotes = findViewById(R.id.NoQuotes);
        // The adapter is created over the still-empty imageArry. It shows the loaded rows because
        // it holds the same list and is attached only after loading.
        adapter = new QuotesListAdapter(this, R.layout.quote_items, imageArry);
        dataList = findViewById(R.id.quotesList);

        // The footer button is created once and added only in the paged modes below; favorites
        // gets no footer.
        bMoreBtn = new Button(this);
        bMoreBtn.setBackgroundResource(R.drawable.bg_btn);
        bMoreBtn.setText(getResources().getText(R.string.btn_LoadMore));
        bMoreBtn.setTextColor(Color.WHITE);

        // Verifying from which activity we arrived here
        Activitytype = getIntent().getExtras().getString("mode");
        Conttype = getIntent().getExtras().getString("type");
        catid = getIntent().getExtras().getInt("catid");
        Log.d("testcategory", "c=" + categoryname);
        // Independent ifs, of which at most one matches a given mode and type pair. Each passes "
        // LIMIT 50" as a query suffix, so only the first 50 rows are loaded.
        if (Activitytype.equals("isCategory") && Conttype.equals("jokes")) {
            List<Quote> quotes = db.getQuotesByCategory(categoryname, " LIMIT 50");
            for (Quote c : quotes) {
                imageArry.add(c);
            }
            dataList.addFooterView(bMoreBtn);
        }
        if (Activitytype.equals("isCategory") && Conttype.equals("shayari")) {
            List<Quote> quotes = db.getShayari(catid, " LIMIT 50");
            for (Quote c : quotes) {
                imageArry.add(c);
            }
            dataList.addFooterView(bMoreBtn);
        }
        if (Activitytype.equals("isCategory") && Conttype.equals("motivational")) {
            List<Quote> quotes = db.getMotivational(catid, " LIMIT 50");
            for (Quote c : quotes) {
                imageArry.add(c);
            }
            dataList.addFooterView(bMoreBtn);
        }
        if (Activitytype.equals("isCategory") && Conttype.equals("marathi")) {
            List<Quote> quotes = db.getMarathi(catid, " LIMIT 50");
            for (Quote c : quotes) {
                imageArry.add(c);
            }
            dataList.addFooterView(bMoreBtn);
        }
        if (Activitytype.equals("isCategory") && Conttype.equals("gujarati")) {
            List<Quote> quotes = db.getGujarati(catid, " LIMIT 50");
            for (Quote c : quotes) {
                imageArry.add(c);
            }
            dataList.addFooterView(bMoreBtn);
        }
        // isAuthor loads the same first page of all quotes as allQuotes; the category name plays
        // no part in this query.
        if (Activitytype.equals("isAuthor")) {
            List<Quote> quotes = db.getAllQuotes(" LIMIT 50");
            for (Quote c : quotes) {
                imageArry.add(c);
            }
            dataList.addFooterView(bMoreBtn);
        }
        // Favorites are loaded without a limit and without a footer. When none exist, the
        // placeholder image is shown instead of an empty list.
        if (Activitytype.equals("isFavorite")) {
            toolbar.setTitle(getResources().getText(R.string.title_activity_favorites));
            List<Quote> quotes = db.getFavorites();
            for (Quote c : quotes) {
                imageArry.add(c);
            }
            if (imageArry.isEmpty()) {
                noQuotes.setVisibility(View.VISIBLE);
            }
        }

        if (Activitytype.equals("allQuotes")) {
            List<Quote> quotes = db.getAllQuotes(" LIMIT 50");
            for (Quote c : quotes) {
                imageArry.add(c);
            }
            dataList.addFooterView(bMoreBtn);
        }


        // Attached after loading, so the first layout pass already has the rows.
        dataList.setAdapter(adapter);
        dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Shares its counter with onBackPressed, so clicks shift when the next back-press
                // ad appears. For example, with the counter at 2, a click makes it 3 and a
                // following back press makes it 4, which is not a multiple of 3, so no ad shows.
                Pref.setHomeInterstial(getApplicationContext(), Pref.getHomeInterstial(getApplicationContext()) + 1);
                Log.d("fbtestinte1", "i=" + Pref.getHomeInterstial(getApplicationContext()));

                // Even positions (0, 2, 4…) go through the ad path after the delay. Odd positions
                // open the detail screen at once.
                if (position % 2 == 0) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            // Facebook is tried first. FbInterstial is set to 2 while a Facebook
                            // ad is used, 1 when AdMob is used, and 0 after a Facebook error.
                            if (admobcatApp.isFbAdLoaded()) {
                                Pref.setFbInterstial(getApplicationContext(), 2);
                                admobcatApp.showFbInterstitial();
                                // The detail screen opens only from the dismiss or error
                                // callbacks, so the user reaches it after the ad closes or fails.
                                admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        // Interstitial ad displayed callback
                                        Pref.setFbInterstial(getApplicationContext(), 2);
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // "id" is the clicked row's index into "array", the whole
                                        // current list; after a search that list holds only the
                                        // matches, so the index still lines up with it. "mode" is
                                        // empty and "catname" is the item's name.
                                        Intent intent = new Intent(getApplicationContext(),
                                                QuoteActivity.class);
                                        Quote currentItem = imageArry.get(position);
                                        intent.putExtra("id", position);
                                        intent.putExtra("array", imageArry);
                                        intent.putExtra("mode", "");
                                        intent.putExtra("catname", currentItem.getName());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // On a Facebook error the AdMob interstitial is tried
                                        // next, and without it the detail screen opens directly.
                                        Pref.setFbInterstial(getApplicationContext(), 0);
                                        if (admobcatApp.isAdLoaded()) {
                                            // InterstitialTotal counts each AdMob interstitial
                                            // shown, read-then-incremented through Pref.
                                            Pref.setInterstitialTotal(getApplicationContext(), Pref.getInterstitialTotal(getApplicationContext()) + 1);
                                            Pref.setFbInterstial(getApplicationContext(), 1);
                                            admobcatApp.displayLoadedAd();
                                            admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                                public void onAdClosed() {
                                                    Intent intent = new Intent(getApplicationContext(),
                                                            QuoteActivity.class);
                                                    Quote currentItem = imageArry.get(position);
                                                    intent.putExtra("id", position);
                                                    intent.putExtra("array", imageArry);
                                                    intent.putExtra("mode", "");
                                                    intent.putExtra("catname", currentItem.getName());
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(),
                                                    QuoteActivity.class);
                                            Quote currentItem = imageArry.get(position);
                                            intent.putExtra("id", position);
                                            intent.putExtra("array", imageArry);
                                            intent.putExtra("mode", "");
                                            intent.putExtra("catname", currentItem.getName());
                                            startActivity(intent);
                                        }
                                        // Ad error callback
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Interstitial ad is loaded and ready to be displayed
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Ad clicked callback
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Ad impression logged callback
                                    }
                                });

                            } else {
                                // No Facebook ad was ready: this is the same AdMob fallback as in
                                // the error callback.
                                if (admobcatApp.isAdLoaded()) {
                                    Pref.setInterstitialTotal(getApplicationContext(), Pref.getInterstitialTotal(getApplicationContext()) + 1);
                                    Pref.setFbInterstial(getApplicationContext(), 1);
                                    admobcatApp.displayLoadedAd();
                                    admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                        public void onAdClosed() {
                                            Intent intent = new Intent(getApplicationContext(),
                                                    QuoteActivity.class);
                                            Quote currentItem = imageArry.get(position);
                                            intent.putExtra("id", position);
                                            intent.putExtra("array", imageArry);
                                            intent.putExtra("mode", "");
                                            intent.putExtra("catname", currentItem.getName());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // No interstitial from either network is loaded, so the detail
                                    // screen opens without an ad.
                                    Intent intent = new Intent(getApplicationContext(),
                                            QuoteActivity.class);
                                    Quote currentItem = imageArry.get(position);
                                    intent.putExtra("id", position);
                                    intent.putExtra("array", imageArry);
                                    intent.putExtra("mode", "");
                                    intent.putExtra("catname", currentItem.getName());
                                    startActivity(intent);
                                }
                            }

                        }
                    }, INTERSTITIAL_DELAY);
                } else {
                    // Odd positions skip ads entirely and pass the same extras as the ad paths.
                    Intent intent = new Intent(getApplicationContext(),
                            QuoteActivity.class);
                    Quote currentItem = imageArry.get(position);
                    intent.putExtra("id", position);
                    intent.putExtra("array", imageArry);
                    intent.putExtra("mode", "");
                    intent.putExtra("catname", currentItem.getName());
                    startActivity(intent);
                }
            }
        });
        // Each press runs a new loadMoreListView, which appends the next 50 rows.
        bMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new loadMoreListView().execute();
            }
        });

        RelativeLayout adLay = findViewById(R.id.adgrp);
        adLay.setVisibility(View.VISIBLE);
        // A Facebook banner of 90 dp height is placed in banner_container. The AdMob banner is
        // created only if this one reports an error.
        final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(getApplicationContext(), getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_90);
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(fbAdView);
        fbAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adContainer.setVisibility(View.GONE);
                // The AdMob LARGE_BANNER goes into the separate layAdsQuotes layout after the
                // Facebook container is hidden. adView is assigned only here.
                adView = new AdView(getApplicationContext());
                adView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
                adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
                LinearLayout adCont = findViewById(R.id.layAdsQuotes);
                adCont.setVisibility(View.VISIBLE);
                adCont.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }


        });

        // Loading starts after the listener is set, so an immediate failure still reaches onError
        // and triggers the AdMob fallback.
        fbAdView.loadAd();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu, this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_auteurs, menu);


        MenuItem menuItem = menu.findItem(R.id.search);
        // The search field is the action view of the menu item, and its listener is set up each
        // time the menu is created.
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setQueryHint(getResources().getString(R.string.search));

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                // Every text change clears the list and rebuilds it from the database. isAuthor
                // searches all quotes, as its list shows them.
                imageArry.clear();
                if (Activitytype.equals("allQuotes") || Activitytype.equals("isAuthor")) {
                    // Reads the text from searchView.getQuery(), which holds the same text passed
                    // in as newText.
                    List<Quote> quotes = db.getAllQuotesSearch(searchView.getQuery());
                    for (Quote c : quotes) {
                        imageArry.add(c);
                    }
                }

                if (Activitytype.equals("isCategory") && Conttype.equals("jokes")) {
                    // Song lyrics are searched by the category name extra; this local shadows
                    // the field with the same value.
                    String categoryname = getIntent().getExtras().getString("category");
                    List<Quote> quotes = db.getQuotesByCategorySearch(categoryname, searchView.getQuery());
                    for (Quote c : quotes) {
                        imageArry.add(c);
                    }
                }

                // Favorites and the categories of the other kinds have no search query: their
                // rows are read whole and kept when the text, in any case, is in the quote.
                String text = newText.toLowerCase();
                List<Quote> rows = new ArrayList<Quote>();
                if (Activitytype.equals("isFavorite")) {
                    rows = db.getFavorites();
                }
                if (Activitytype.equals("isCategory") && Conttype.equals("shayari")) {
                    rows = db.getShayari(catid, "");
                }
                if (Activitytype.equals("isCategory") && Conttype.equals("motivational")) {
                    rows = db.getMotivational(catid, "");
                }
                if (Activitytype.equals("isCategory") && Conttype.equals("marathi")) {
                    rows = db.getMarathi(catid, "");
                }
                if (Activitytype.equals("isCategory") && Conttype.equals("gujarati")) {
                    rows = db.getGujarati(catid, "");
                }
                for (Quote c : rows) {
                    if (c.getQuote().toLowerCase().contains(text)) {
                        imageArry.add(c);
                    }
                }

                // Reattaching the adapter makes the list redraw with the new contents. Search
                // results are whole, so the load-more footer goes with the first search.
                dataList.removeFooterView(bMoreBtn);
                dataList.setAdapter(adapter);

                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on each change.
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar home arrow is handled, and it reuses the back-press logic with its ad
        // cadence. True is returned for every item.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        // The interstitial shows on every third increment. For example, a counter of 8 becomes 9,
        // and 9 % 3 == 0 shows an ad; from 9 to 10 the activity finishes at once.
        Pref.setHomeInterstial(getApplicationContext(), Pref.getHomeInterstial(getApplicationContext()) + 1);
        if (Pref.getHomeInterstial(getApplicationContext()) % 3 == 0) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // The fallback order matches item clicks, but each path ends in finish() instead
                // of opening the detail screen.
                if (admobcatApp.isFbAdLoaded()) {
                    Pref.setFbInterstial(getApplicationContext(), 2);
                    admobcatApp.showFbInterstitial();
                    admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial ad displayed callback
                            Pref.setFbInterstial(getApplicationContext(), 2);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Finishing waits for the dismissal, so the screen stays open while
                            // the ad is shown.
                            finish();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Pref.setFbInterstial(getApplicationContext(), 0);
                            if (admobcatApp.isAdLoaded()) {
                                Pref.setInterstitialTotal(getApplicationContext(), Pref.getInterstitialTotal(getApplicationContext()) + 1);
                                Pref.setFbInterstial(getApplicationContext(), 1);
                                admobcatApp.displayLoadedAd();
                                admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                    public void onAdClosed() {
                                        finish();
                                    }
                                });
                            } else {
                                finish();
                            }
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });
                } else {
                    if (admobcatApp.isAdLoaded()) {
                        Pref.setInterstitialTotal(getApplicationContext(), Pref.getInterstitialTotal(getApplicationContext()) + 1);
                        Pref.setFbInterstial(getApplicationContext(), 1);
                        admobcatApp.displayLoadedAd();
                        admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }

            }
        }, INTERSTITIAL_DELAY);
    }else
    {
        // When no ad is due, finish() is called directly rather than super.onBackPressed().
        finish();
    }

}


    /**
     * Appends the next page of rows for the current mode and type. doInBackground only posts the
     * work to the UI thread, so the database reads and list changes run on the main thread.
     * onPreExecute and onPostExecute do nothing.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // Database reads and list updates are done on the UI thread
            runOnUiThread(new Runnable() {

                public void run() {
                    // count is raised before the query. The first press gives " LIMIT 50,50",
                    // which skips 50 rows and takes the next 50 (rows 51–100). The second press
                    // gives " LIMIT 100,50".
                    count += 50;
                    // Each paged mode and content type reads its next page with the same offset
                    // form as its first-page query.
                    if (Activitytype.equals("isCategory") && Conttype.equals("jokes")) {
                        List<Quote> quotes = db.getQuotesByCategory(categoryname, " LIMIT " + count + ",50");
                        for (Quote c : quotes) {
                            imageArry.add(c);
                        }
                    }
                    if (Activitytype.equals("isCategory") && Conttype.equals("shayari")) {
                        List<Quote> quotes = db.getShayari(catid, " LIMIT " + count + ",50");
                        for (Quote c : quotes) {
                            imageArry.add(c);
                        }
                    }
                    if (Activitytype.equals("isCategory") && Conttype.equals("motivational")) {
                        List<Quote> quotes = db.getMotivational(catid, " LIMIT " + count + ",50");
                        for (Quote c : quotes) {
                            imageArry.add(c);
                        }
                    }
                    if (Activitytype.equals("isCategory") && Conttype.equals("marathi")) {
                        List<Quote> quotes = db.getMarathi(catid, " LIMIT " + count + ",50");
                        for (Quote c : quotes) {
                            imageArry.add(c);
                        }
                    }
                    if (Activitytype.equals("isCategory") && Conttype.equals("gujarati")) {
                        List<Quote> quotes = db.getGujarati(catid, " LIMIT " + count + ",50");
                        for (Quote c : quotes) {
                            imageArry.add(c);
                        }
                    }
                    if (Activitytype.equals("allQuotes") || Activitytype.equals("isAuthor")) {
                        List<Quote> quotes = db.getAllQuotes(" LIMIT " + count + ",50");
                        for (Quote c : quotes) {
                            imageArry.add(c);
                        }
                    }
                    // Setting a new adapter resets the scroll, so the first visible position is
                    // saved first. It is restored one row lower so the view stays near where the
                    // user was instead of jumping to the top.
                    int currentPosition = dataList.getFirstVisiblePosition();
                    // A new adapter over the same imageArry replaces the field, so later search
                    // refreshes reattach this instance.
                    adapter = new QuotesListAdapter(
                            QuotesActivity.this, R.layout.quote_items,
                            imageArry);
                    dataList.setAdapter(adapter);
                    dataList.setSelectionFromTop(currentPosition + 1, 0);
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
        }
    }

}
