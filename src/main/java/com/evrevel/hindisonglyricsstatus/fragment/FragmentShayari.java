/*
 * Shows the shayari screen: a pager of random quotes above a grid of categories, both read from
 * the local database when the view is created. Building the view opens DataBaseHandler, fills
 * imageArry with category titles and qtlist with random quotes, then closes it, so later taps work
 * only on these in-memory lists. It also asks the application object to prepare wall, AdMob and
 * Facebook interstitial ads. Tapping a category opens QuotesActivity for that category. Taps on
 * even positions first try a Facebook interstitial, then an AdMob one, and open the category once
 * the ad is closed, or at once when neither ad is loaded.
 */
package com.evrevel.hindisonglyricsstatus.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.evrevel.hindisonglyricsstatus.MyApplication;
import com.evrevel.hindisonglyricsstatus.QuotesActivity;
import com.evrevel.hindisonglyricsstatus.R;
import com.evrevel.hindisonglyricsstatus.adapter.CategoriesListAdapter;
import com.evrevel.hindisonglyricsstatus.adapter.MyCustomPagerAdapter;
import com.evrevel.hindisonglyricsstatus.model.Category;
import com.evrevel.hindisonglyricsstatus.model.Quote;
import com.evrevel.hindisonglyricsstatus.util.DataBaseHandler;
import com.evrevel.hindisonglyricsstatus.util.Pref;

import java.util.ArrayList;

public class FragmentShayari extends Fragment {
    ViewPager viewPager;
    GridView jooke_GridView;
    RelativeLayout viewPagerParent;
    /**
     * Milliseconds the grid click handler waits before checking which interstitial is ready; it is
     * passed to Handler.postDelayed.
     */
    private final int INTERSTITIAL_DELAY = 100;
    private RecyclerView recyclerViewhomes;
    private GridView dataList;
    AlertDialog.Builder exit_dialog;
    /**
     * Opened and closed within onCreateView and not used after that.
     */
    private DataBaseHandler db;
    private AdView adView;
    /**
     * Set in onCreate, which runs before onCreateView, so it is non-null when the view is built.
     */
    private Activity activity;
    private FloatingActionButton floating_home_recyclerview_up;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int lastVisibleItem, totalItemCount, cnt = 0;
    private boolean loading = true;
    private int previousTotal = 1;
    private int visibleThreshold = 5;

    MyCustomPagerAdapter myCustomPagerAdapter;
    public static final int IntialQteOfDayId = 8;
    private RewardedVideoAd mwitRewardedVideoAd;
    /**
     * Shared application object that owns both interstitial ads; the click handler reads its load
     * state and attaches listeners to its ad objects.
     */
    private MyApplication admobcatApp;
    private AlertDialog dialog;
    private CategoriesListAdapter adapter;

    private static final int RESULT_SETTINGS = 1;
    /**
     * Backs the category grid; click handlers look up the tapped category here by its grid
     * position.
     */
    private ArrayList<Category> imageArry = new ArrayList<Category>();
    private RelativeLayout roulNoData;
    static Intent intent1;

    /**
     * Replaced, not appended to, by the random-quote query in onCreateView.
     */
    private ArrayList<Quote> qtlist = new ArrayList<Quote>();
    String[] joke = {"Dfdg", "ddjgdjg", "ojrtertet", "epekdjed"};
    ArrayList<String> mylist = new ArrayList<String>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateView needs the activity to reach the application object and
        // to build the grid adapter.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; the fragment attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.content_main, container, false);
        db = new DataBaseHandler(getContext());
        // The database has to be open for the two queries below and is closed as soon as both have
        // run.
        db.openDataBase();

        viewPagerParent = view.findViewById(R.id.viewPagerParent);
        viewPager = view.findViewById(R.id.viewpager);
        // Sets the host activity's title each time this view is created.
        getActivity().setTitle(getActivity().getResources().getString(R.string.shayari));



        // The pager container is made visible here, whatever its state in the layout.
        viewPagerParent.setVisibility(View.VISIBLE);


        jooke_GridView = view.findViewById(R.id.categoryList);

        Animation bottomUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up_slide);
        jooke_GridView.setAnimation(bottomUpAnimation);


        // imageArry is a field, so it is cleared first: a view recreated on the same fragment
        // instance lists each category once.
        imageArry.clear();
        // Copies each category returned for "category_shayari" into the list the grid adapter
        // shows.
        for (Category cn : db.getTitles("category_shayari")) {
            imageArry.add(cn);

        }


        // Random quotes are read from "content_shayari" together with "category_shayari"; this
        // must happen before the close below.
        qtlist = db.getRandomData("content_shayari", "category_shayari");
        // After this close no further queries run, so the pager and grid depend only on the lists
        // read above.
        db.close();


        // The pager adapter receives qtlist, which now holds the random quotes.
        myCustomPagerAdapter = new MyCustomPagerAdapter(getContext(), qtlist, getActivity());

        viewPager.setAdapter(myCustomPagerAdapter);

        // This cast requires the app's Application class to be MyApplication, or it throws
        // ClassCastException.
        admobcatApp = (MyApplication) activity.getApplication();
        // Ads are requested now so that one may already be loaded by the time a category is
        // tapped.
        admobcatApp.createWallAd();
        admobcatApp.requestNewInterstitial();
        admobcatApp.requestNewFbInterstitial();


        // The grid adapter uses the cat_item2 row layout and is given imageArry, the same list the
        // click handler indexes.
        adapter = new CategoriesListAdapter(activity, R.layout.cat_item2,
                imageArry);
        jooke_GridView.setAdapter(adapter);

        jooke_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // A stored tap counter is read and written back plus one on every tap, whichever
                // branch follows.
                Pref.setHomeInterstial(getContext(), Pref.getHomeInterstial(getContext()) + 1);

                // Every other click tries to show an interstitial before opening the category
                if (position % 2 == 0) {
                    // The 100 ms delay comes from INTERSTITIAL_DELAY; the ad check runs after it.
                    new Handler().postDelayed(new Runnable() {
                        // Runs on the main thread after the delay; only taps on even positions,
                        // such as 0, 2 or 4, reach this code.
                        public void run() {
                            // The user may have left the screen during the delay; the fragment
                            // is then detached and opens nothing.
                            if (!isAdded()) {
                                return;
                            }
                            // A loaded Facebook ad wins over AdMob; AdMob is tried only when no
                            // Facebook ad is loaded.
                            if (admobcatApp.isFbAdLoaded()) {
                                // The Facebook flag is set to 2 both here and again when the ad is
                                // displayed.
                                Pref.setFbInterstial(getContext(), 2);
                                admobcatApp.showFbInterstitial();
                                admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        Pref.setFbInterstial(getContext(), 2);
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // The position was captured at click time. imageArry is
                                        // only refilled in onCreateView, so the index stays
                                        // valid while this view lives.
                                        Category State = imageArry.get(position);
                                        // QuotesActivity receives the same four extras on every
                                        // path in this handler: the category name, mode
                                        // "isCategory", type "shayari" and the category id.
                                        Intent i = new Intent(getContext(), QuotesActivity.class);
                                        i.putExtra("category", State.getName());
                                        i.putExtra("mode", "isCategory");
                                        i.putExtra("type", "shayari");
                                        i.putExtra("catid", State.getId());
                                        startActivity(i);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // On a Facebook error the flag is reset to 0, and the code
                                        // falls back to AdMob if an AdMob ad is loaded.
                                        Pref.setFbInterstial(getContext(), 0);
                                        if (admobcatApp.isAdLoaded()) {
                                            // Each AdMob display adds one to the stored
                                            // interstitial total and sets the Facebook flag to 1.
                                            Pref.setInterstitialTotal(getContext(), Pref.getInterstitialTotal(getContext()) + 1);
                                            Pref.setFbInterstial(getContext(), 1);
                                            admobcatApp.displayLoadedAd();

                                            // The category opens only from onAdClosed, so
                                            // navigation waits until the user closes the AdMob ad.
                                            admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {

                                                    Category State = imageArry.get(position);
                                                    Intent i = new Intent(getContext(), QuotesActivity.class);
                                                    i.putExtra("category", State.getName());
                                                    i.putExtra("mode", "isCategory");
                                                    i.putExtra("type", "shayari");
                                                    i.putExtra("catid", State.getId());
                                                    startActivity(i);


                                                }
                                            });
                                        } else {
                                            // Neither ad is available after the Facebook error, so
                                            // the category opens without an ad.
                                            Category State = imageArry.get(position);
                                            Intent i = new Intent(getContext(), QuotesActivity.class);
                                            i.putExtra("category", State.getName());
                                            i.putExtra("mode", "isCategory");
                                            i.putExtra("type", "shayari");
                                            i.putExtra("catid", State.getId());
                                            startActivity(i);
                                        }
                                    }

                                    // These three callbacks do nothing; only dismissal and error
                                    // lead to navigation.
                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                });


                            } else if (admobcatApp.isAdLoaded()) {
                                // Same AdMob path as the Facebook-error fallback, taken when no
                                // Facebook ad was loaded after the delay.
                                Pref.setInterstitialTotal(getContext(), Pref.getInterstitialTotal(getContext()) + 1);
                                Pref.setFbInterstial(getContext(), 1);
                                admobcatApp.displayLoadedAd();

                                admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {

                                        Category State = imageArry.get(position);
                                        Intent i = new Intent(getContext(), QuotesActivity.class);
                                        i.putExtra("category", State.getName());
                                        i.putExtra("mode", "isCategory");
                                        i.putExtra("type", "shayari");
                                        i.putExtra("catid", State.getId());
                                        startActivity(i);


                                    }
                                });
                            } else {
                                // No ad is loaded after the delay, so the category opens at once.
                                Category State = imageArry.get(position);
                                Intent i = new Intent(getContext(), QuotesActivity.class);
                                i.putExtra("category", State.getName());
                                i.putExtra("mode", "isCategory");
                                i.putExtra("type", "shayari");
                                i.putExtra("catid", State.getId());
                                startActivity(i);
                            }
                        }
                    }, INTERSTITIAL_DELAY);
                } else {
                    // Odd positions, such as 3, skip the delay and the ad checks and open the
                    // category immediately.
                    Category State = imageArry.get(position);
                    Intent i = new Intent(getContext(), QuotesActivity.class);
                    i.putExtra("category", State.getName());
                    i.putExtra("mode", "isCategory");
                    i.putExtra("type", "shayari");
                    i.putExtra("catid", State.getId());
                    startActivity(i);
                }


            }
        });


        return view;
    }


}
