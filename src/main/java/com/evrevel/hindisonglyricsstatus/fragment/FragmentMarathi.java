/*
 * Shows Marathi categories from the local database in a grid, with a Facebook native ad above it
 * and a swipeable pager of random content as the fallback when that ad fails. onCreateView opens
 * the database, reads the category titles and a random list of Quote records, and closes it again
 * before building the grid and pager adapters. It also asks the shared MyApplication object to
 * prepare interstitial ads, which the grid's click handler later checks. Tapping an even grid
 * position waits briefly and tries a Facebook interstitial, then an AdMob one, then no ad. Every
 * path ends by opening QuotesActivity with the same four extras for the tapped category.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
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
import java.util.List;

/**
 * Fragment for the Marathi section; its state lives in fields because the ad and click callbacks
 * created in onCreateView read them long after that method returns.
 */
public class FragmentMarathi extends Fragment {

    /**
     * Captured in onCreate, which runs before onCreateView, so it is set by the time the adapter
     * and the application object need it.
     */
    private Activity activity;
    /**
     * Milliseconds passed to postDelayed before an even-position tap tries to show an
     * interstitial.
     */
    private final int INTERSTITIAL_DELAY = 100;
    private CategoriesListAdapter adapter;

    AlertDialog.Builder exit_dialog;
    private RewardedVideoAd mwitRewardedVideoAd;
    private DataBaseHandler db;
    /**
     * Replaced wholesale by getRandomData in onCreateView and handed to the pager adapter.
     */
    private ArrayList<Quote> qtlist = new ArrayList<>();
    private int lastVisibleItem;
    private LinearLayoutManager linearLayoutManager;
    private AlertDialog dialog;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerViewhomes;
    private GridView dataList;
    private RelativeLayout roulNoData;
    private int cnt=0;
    private FloatingActionButton floating_home_recyclerview_up;
    private boolean loading = true;
    private int previousTotal = 1;
    private int visibleThreshold = 5;
    private int totalItemCount;
    /**
     * Grid data; the click handlers index it by the tapped grid position, so it must keep the same
     * order as the list the adapter shows, which holds because the adapter receives this very
     * instance.
     */
    private ArrayList<Category> imageArry= new ArrayList<>();
    public static final int IntialQteOfDayId = 8;
    String[] joke = {"Dfdg", "ddjgdjg", "ojrtertet","epekdjed"};
    ViewPager viewPager;
    ArrayList<String>mylist = new ArrayList<>();
    MyCustomPagerAdapter myCustomPagerAdapter;
    RelativeLayout viewPagerParent;
    RelativeLayout fbadgrp;
    static Intent intent1;
    private MyApplication admobcatApp;
    GridView jooke_GridView;
    private static final int RESULT_SETTINGS = 1;
    private AdView adView;
    //Facebook Native Ad
    private NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.content_main, container, false);

        // The database is opened here and closed after the two reads below, so any new query must
        // sit between these calls.
        db=new DataBaseHandler(getContext());
        db.openDataBase();

        viewPagerParent = view.findViewById(R.id.viewPagerParent);
        fbadgrp = view.findViewById(R.id.fbadgrp);


        // Sets the host activity's title from a string resource each time this view is created.
        getActivity().setTitle(getActivity().getResources().getString(R.string.marathi));

        viewPager = view.findViewById(R.id.viewpager);
        // The pager starts hidden and the ad group visible; only the native ad's onError swaps
        // them, so a successful ad keeps the pager out of sight.
        viewPagerParent.setVisibility(View.GONE);
        jooke_GridView = view.findViewById(R.id.categoryList);
        jooke_GridView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up_slide));
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        fbadgrp.setVisibility(View.VISIBLE);
        // The placement id comes from the fb_banner string resource; a wrong id surfaces only
        // through onError at run time.
        nativeAd = new NativeAd(getContext(), getResources().getString(R.string.fb_banner));

        // Set a listener to get notified on changes or when the native ad is loaded.
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                fbadgrp.setVisibility(View.GONE);
                viewPagerParent.setVisibility(View.VISIBLE);
                Log.e("Adapterwatch", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks that are not for the current ad
                // An ad that loads after the fragment has left its activity is ignored too.
                if (nativeAd == null || nativeAd != ad || !isAdded()) {
                    return;
                }
                nativeAdLayout.setVisibility(View.VISIBLE);

                // Unregister last ad
                nativeAd.unregisterView();
                // Add the Ad view into the ad container.
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflate the Ad view.
                nativeAdLayout.removeAllViews();
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added exactly once by the explicit addView.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_big_ad_layout2, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                // Create native UI using the ad metadata.
                LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);

                AdIconView nativeAdIcon = adView.findViewById(R.id.adIconView);
                TextView nativeAdTitle = adView.findViewById(R.id.tvAdTitle);
                MediaView nativeAdMedia = adView.findViewById(R.id.mediaView);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.tvAdBody);
                TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.btnCTA);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setVisibility(View.VISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

                // Add the AdChoices icon
                adChoicesContainer.removeAllViews();
                // Built from the loaded ad and placed in its own container, which is emptied first
                // so repeated loads do not stack icons.
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the CTA button and media view to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdMedia);
                // Binds the whole ad view with its media and icon views; only the views in the
                // list receive click handling from the ad.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
                Log.d("Adapterwatch", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("Adapterwatch", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("Adapterwatch", "Native ad impression logged!");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Adapterwatch", "Native ad finished downloading all assets.");
            }
        });

        // Starts an asynchronous load; the listener above may fire after this method has returned,
        // which is why onAdLoaded checks isAdded.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
        List<Category>list = db.getTitles("category_marathi");
        // The list is a field that outlives the view, so it is cleared before copying in; without
        // this a recreated view would show every category twice.
        imageArry.clear();
        for (Category l: list
        ) {
            imageArry.add(l);
        }

        qtlist = db.getRandomData("content_marathi_jokes", "category_marathi");
        // No further database access happens in this file after these two reads.
        db.close();

        myCustomPagerAdapter = new MyCustomPagerAdapter(getContext(), qtlist, getActivity());
        viewPager.setAdapter(myCustomPagerAdapter);

        // The application object holds the interstitials shared across screens; asking it to
        // prepare them now gives them time to load before the first tap.
        admobcatApp = (MyApplication) activity.getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewInterstitial();
        admobcatApp.requestNewFbInterstitial();


        // Gets the same imageArry instance the click handlers index into.
        adapter = new CategoriesListAdapter(activity,R.layout.cat_item2, imageArry);
        jooke_GridView.setAdapter(adapter);


        jooke_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Incremented on every tap, even or odd, before the ad decision is made.
                Pref.setHomeInterstial(getContext(), Pref.getHomeInterstial(getContext())+1);
                // Only even positions take the ad path; position 4 waits 100 ms and may show an
                // ad, while position 3 goes straight to the else branch at the end.
                if(position % 2 ==0){
                    // Show an interstitial ad after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The user may have left the screen during the delay; the fragment
                            // is then detached and opens nothing.
                            if (!isAdded()) {
                                return;
                            }
                            // Facebook is tried first; the Pref flag records 2 when the Facebook
                            // interstitial is shown, 1 when AdMob is shown and 0 after a Facebook
                            // error.
                            if(admobcatApp.isFbAdLoaded()){
                                Pref.setFbInterstial(getContext(), 2);
                                admobcatApp.showFbInterstitial();
                                admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        // Interstitial displayed callback
                                        Pref.setFbInterstial(getContext(), 2);
                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // Interstitial dismissed callback
                                        final Category categoryValues =  imageArry.get(position);
                                        Intent intent = new Intent(getContext(), QuotesActivity.class);
                                        intent.putExtra("category", categoryValues.getName());
                                        intent.putExtra("mode", "isCategory");
                                        intent.putExtra("type", "marathi");
                                        intent.putExtra("catid",categoryValues.getId());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Ad error callback
                                        Pref.setFbInterstial(getContext(), 0);
                                        if(admobcatApp.isAdLoaded()){
                                            // Counts each AdMob interstitial shown; the same
                                            // increment appears at the other AdMob path below.
                                            Pref.setInterstitialTotal(getContext(), Pref.getInterstitialTotal(getContext())+1);
                                            Pref.setFbInterstial(getContext(), 1);
                                            admobcatApp.displayLoadedAd();
                                            admobcatApp.mwitInterstitialAd.setAdListener(new AdListener(){
                                                @Override
                                                public void onAdClosed() {
                                                    final Category categoryValues =  imageArry.get(position);
                                                    Intent intent = new Intent(getContext(), QuotesActivity.class);
                                                    intent.putExtra("category", categoryValues.getName());
                                                    intent.putExtra("mode", "isCategory");
                                                    intent.putExtra("type", "marathi");
                                                    intent.putExtra("catid",categoryValues.getId());
                                                    startActivity(intent);
                                                }
                                            });
                                        } else{
                                            final Category categoryValues =  imageArry.get(position);
                                            Intent intent = new Intent(getContext(), QuotesActivity.class);
                                            intent.putExtra("category", categoryValues.getName());
                                            intent.putExtra("mode", "isCategory");
                                            intent.putExtra("type", "marathi");
                                            intent.putExtra("catid",categoryValues.getId());
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Interstitial loaded callback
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
                            }
                            else if(admobcatApp.isAdLoaded()){
                                Pref.setInterstitialTotal(getContext(), Pref.getInterstitialTotal(getContext())+1);
                                Pref.setFbInterstial(getContext(), 1);
                                admobcatApp.displayLoadedAd();
                                admobcatApp.mwitInterstitialAd.setAdListener(new AdListener(){
                                    @Override
                                    public void onAdClosed() {
                                        final Category categoryValues =  imageArry.get(position);
                                        Intent intent = new Intent(getContext(), QuotesActivity.class);
                                        intent.putExtra("category", categoryValues.getName());
                                        intent.putExtra("mode", "isCategory");
                                        intent.putExtra("type", "marathi");
                                        intent.putExtra("catid",categoryValues.getId());
                                        startActivity(intent);
                                    }
                                });
                            } else{
                                final Category categoryValues =  imageArry.get(position);
                                Intent intent = new Intent(getContext(), QuotesActivity.class);
                                intent.putExtra("category", categoryValues.getName());
                                intent.putExtra("mode", "isCategory");
                                intent.putExtra("type", "marathi");
                                intent.putExtra("catid",categoryValues.getId());
                                startActivity(intent);
                            }
                        }
                    }, INTERSTITIAL_DELAY);
                } else{
                    // Odd positions skip ads and the delay entirely and open the category at once.
                    final Category categoryValues =  imageArry.get(position);
                    // The same four extras (name, mode "isCategory", type "marathi", id) are built
                    // at all five launch sites, so a change to what QuotesActivity expects must be
                    // made in every one.
                    Intent intent = new Intent(getContext(), QuotesActivity.class);
                    intent.putExtra("category", categoryValues.getName());
                    intent.putExtra("mode", "isCategory");
                    intent.putExtra("type", "marathi");
                    intent.putExtra("catid",categoryValues.getId());
                    startActivity(intent);
                }
            }
        });

        // Returned while the native ad may still be loading; its callbacks update this view later.
        return view;
    }
}
