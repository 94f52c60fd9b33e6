/*
 * Shows a screen of Gujarati content: when its view is created it opens the database, reads the
 * category list and a random set of quotes, closes the database, and gives the quotes to a
 * swipeable pager and the categories to a grid. Tapping a grid cell raises a stored tap counter
 * and then opens QuotesActivity for that category. Even positions first wait briefly and try a
 * Facebook interstitial, falling back to an AdMob one, and open the category only once an ad
 * closes or fails; odd positions open it at once. The application object holds both ads and is
 * asked for new ones each time the view is created.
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

/**
 * All working state is set up in onCreateView; grid clicks look up the category by its position in
 * imageArry, so that list and the adapter's items must stay in the same order.
 */
public class FragmentGujarati extends Fragment {


    GridView jooke_GridView;
    static Intent intent1;
    private GridView dataList;
    private CategoriesListAdapter adapter;
    private DataBaseHandler db;
    private Activity activity;
    /**
     * Backs the grid adapter as the same list object, and every click branch reads it with
     * get(position), so an index outside its size would throw.
     */
    private ArrayList<Category> imageArry = new ArrayList<>();
    AlertDialog.Builder exit_dialog;
    /**
     * Cast from the host activity's application in onCreateView and read later by the delayed
     * click runnable to check, show and listen to both interstitials.
     */
    private MyApplication admobcatApp;
    private static final int RESULT_SETTINGS = 1;
    private RewardedVideoAd mwitRewardedVideoAd;
    private int cnt = 0;
    private RecyclerView recyclerViewhomes;
    private RelativeLayout roulNoData;
    private LinearLayoutManager linearLayoutManager;
    private int lastVisibleItem;

    private boolean loading = true;
    private int previousTotal = 1;
    private int visibleThreshold = 5;
    private int totalItemCount;
    private AlertDialog dialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private FloatingActionButton floating_home_recyclerview_up;
    private AdView adView;
    /**
     * Milliseconds passed to postDelayed before the ad check runs.
     */
    private final int INTERSTITIAL_DELAY = 100;
    /**
     * Replaced, not appended to, by the random query in each onCreateView, then handed to the
     * pager adapter.
     */
    private ArrayList<Quote> qtlist = new ArrayList();
    RelativeLayout viewPagerParent;
    static final public int IntialQteOfDayId = 8;
    ViewPager viewPager;
    MyCustomPagerAdapter myCustomPagerAdapter;
    String[] joke = {"Dfdg", "ddjgdjg", "ojrtertet", "epekdjed"};
    ArrayList<String> mylist = new ArrayList<String>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateView later casts its application and passes it to the grid
        // adapter.
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootview = layoutInflater.inflate(R.layout.content_main, container, false);
        // The handler is opened here and closed right after the two queries below, so any further
        // database read in this class would have to reopen it.
        db = new DataBaseHandler(getContext());
        db.openDataBase();
        this.getActivity().setTitle(this.getActivity().getResources().getString(R.string.gujarati));
        viewPagerParent = rootview.findViewById(R.id.viewPagerParent);
        viewPager = rootview.findViewById(R.id.viewpager);
        // The pager container is made visible because this screen always fills it with random
        // quotes.
        viewPagerParent.setVisibility(View.VISIBLE);
        jooke_GridView = rootview.findViewById(R.id.categoryList);
        // setAnimation attaches the slide-up animation to the grid; it plays when the grid is
        // first drawn, not at this call.
        Animation animationSlideUpDown = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up_slide);
        jooke_GridView.setAnimation(animationSlideUpDown);

        // imageArry is cleared before it is filled, so a new view of this fragment lists each
        // category once.
        imageArry.clear();
        for (Category cat : db.getTitles("category_gujrati"))     //get gujarati categories from the category table
            imageArry.add(cat);


       // Both table names are passed as they stand; the result becomes the pager's data.
       qtlist = db.getRandomData("content_gujrati_jokes", "category_gujrati");
        // Closing is safe for the views because both adapters receive lists already held in
        // memory.
        db.close();
        myCustomPagerAdapter = new MyCustomPagerAdapter(getContext(), qtlist, getActivity());
        viewPager.setAdapter(myCustomPagerAdapter);
        admobcatApp = (MyApplication) activity.getApplication();
        // New ads are requested on every view creation, and the click code only asks whether one
        // has loaded rather than assuming it has.
        admobcatApp.createWallAd();
        admobcatApp.requestNewInterstitial();
        admobcatApp.requestNewFbInterstitial();
        // imageArry is passed as the same object, so the positions the grid reports line up with
        // the indices the click code reads.
        adapter = new CategoriesListAdapter(activity, R.layout.cat_item2, imageArry);  //pass arraylist data and fetch into gridview from categorylistadapter
        jooke_GridView.setAdapter(adapter); // set adapter to the gridview
        jooke_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   // grid view clickListener
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The stored counter goes up on every tap, at even and odd positions alike, before
                // any ad decision; nothing here reads it back.
                Pref.setHomeInterstial(getContext(), Pref.getHomeInterstial(getContext()) + 1);

                // items at even positions try to show an interstitial before opening the category
                if (position % 2 == 0) {

                    // The ad checks run 100 ms (INTERSTITIAL_DELAY) after the tap, not at once.
                    // The Facebook interstitial is tried first, then the AdMob one, and with
                    // neither loaded the category opens straight away.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The user may have left the screen during the delay; the fragment
                            // is then detached and opens nothing.
                            if (!isAdded()) {
                                return;
                            }
                            // The Facebook ad wins when both are loaded; the flag is set to 2
                            // before the ad is shown.
                            if (admobcatApp.isFbAdLoaded()) {
                                Pref.setFbInterstial(getContext(), 2);
                                admobcatApp.showFbInterstitial();
                                // This listener replaces any earlier one on the shared
                                // interstitial, and its callbacks decide navigation: dismissal
                                // opens the category, and an error falls back to AdMob or opens it
                                // directly.
                                admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Flag 0 marks the Facebook attempt as failed before the
                                        // AdMob fallback is checked.
                                        Pref.setFbInterstial(getContext(), 0);
                                        if (admobcatApp.isAdLoaded()) {

                                            // The fallback counts itself in the stored total, so a
                                            // total of 4 becomes 5, and sets the flag to 1.
                                            int count = Pref.getInterstitialTotal(getContext());
                                            Pref.setInterstitialTotal(getContext(), count + 1);
                                            Pref.setFbInterstial(getContext(), 1);

                                            admobcatApp.displayLoadedAd();

                                            // The category opens only from onAdClosed, so the user
                                            // sees it after closing the AdMob ad, not while it is
                                            // showing.
                                            admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    Category cat = imageArry.get(position);
                                                    // The same four extras (name, mode isCategory, type
                                                    // gujarati, catid) are built in all six branches
                                                    // that open a category, so a change to one must be
                                                    // copied to the others.
                                                    Intent intent = new Intent(getContext(), QuotesActivity.class);
                                                    intent.putExtra("category", cat.getName());
                                                    intent.putExtra("mode", "isCategory");
                                                    intent.putExtra("type", "gujarati");
                                                    intent.putExtra("catid", cat.getId());
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            // With no AdMob ad to fall back on, the category opens
                                            // right after the Facebook error.
                                            Category cat = imageArry.get(position);
                                            Intent intent = new Intent(getContext(), QuotesActivity.class);
                                            intent.putExtra("category", cat.getName());
                                            intent.putExtra("mode", "isCategory");
                                            intent.putExtra("type", "gujarati");
                                            intent.putExtra("catid", cat.getId());
                                            startActivity(intent);
                                        }

                                    }

                                    // This callback and the next two are left empty; only display,
                                    // dismissal and error change the flag or navigate.
                                    @Override
                                    public void onAdLoaded(Ad ad) {

                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        // The flag is set to 2 again once the ad is actually on
                                        // screen.
                                        Pref.setFbInterstial(getContext(), 2);

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // position was captured as final from the tap, so
                                        // dismissal opens the cell the user chose, even though it
                                        // arrives long after the click.
                                        Category cat = imageArry.get(position);
                                        Intent intent = new Intent(getContext(), QuotesActivity.class);
                                        intent.putExtra("category", cat.getName());
                                        intent.putExtra("mode", "isCategory");
                                        intent.putExtra("type", "gujarati");
                                        intent.putExtra("catid", cat.getId());
                                        startActivity(intent);

                                    }
                                });
                            } else if (admobcatApp.isAdLoaded()) {
                                int count = Pref.getInterstitialTotal(getContext());
                                Pref.setInterstitialTotal(getContext(), count + 1);
                                Pref.setFbInterstial(getContext(), 1);

                                admobcatApp.displayLoadedAd();

                                admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Category cat = imageArry.get(position);
                                        Intent intent = new Intent(getContext(), QuotesActivity.class);
                                        intent.putExtra("category", cat.getName());
                                        intent.putExtra("mode", "isCategory");
                                        intent.putExtra("type", "gujarati");
                                        intent.putExtra("catid", cat.getId());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                // With neither ad loaded the even-position tap still opens the
                                // category, only 100 ms later than an odd one.
                                Category cat = imageArry.get(position);
                                Intent intent = new Intent(getContext(), QuotesActivity.class);
                                intent.putExtra("category", cat.getName());
                                intent.putExtra("mode", "isCategory");
                                intent.putExtra("type", "gujarati");
                                intent.putExtra("catid", cat.getId());
                                startActivity(intent);
                            }
                        }
                    }, INTERSTITIAL_DELAY);
                } else {

                    // Odd positions skip ads; for example, position 3 gives 3 % 2 = 1, so the
                    // category opens immediately.
                    Category cat = imageArry.get(position);
                    Intent intent = new Intent(getContext(), QuotesActivity.class);
                    intent.putExtra("category", cat.getName());
                    intent.putExtra("mode", "isCategory");
                    intent.putExtra("type", "gujarati");
                    intent.putExtra("catid", cat.getId());
                    startActivity(intent);
                }
            }
        });

        // The returned view already has the pager and grid adapters and the click listener set.
        return rootview;
    }


}
