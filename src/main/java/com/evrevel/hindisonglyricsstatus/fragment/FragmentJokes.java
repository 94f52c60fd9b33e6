/*
 * Shows a jokes screen: a grid of categories read from the local database, a pager of random
 * quotes, and a Facebook native ad slot, while asking the application object to preload
 * interstitial ads. The native ad area is visible first; if that ad fails, the quote pager takes
 * its place. Tapping a grid item opens QuotesActivity for that category, but on even positions it
 * first waits briefly and tries a Facebook interstitial, then an AdMob one, opening the screen
 * only after the shown ad is dismissed or closed. onCreate must run before onCreateView, because
 * the cached activity is used to reach the application. The category list filled in onCreateView
 * is what the click handlers index by grid position.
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
import android.view.animation.Animation;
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

public class FragmentJokes extends Fragment {
    /**
     * Delay in milliseconds passed to postDelayed before an interstitial is tried on an
     * even-position tap.
     */
    private final int INTERSTITIAL_DELAY = 100;
    private FloatingActionButton floating_home_recyclerview_up;
    private DataBaseHandler db;
    String[] joke = {"Dfdg", "ddjgdjg", "ojrtertet", "epekdjed"};
    public static final int IntialQteOfDayId = 8;
    private int cnt;
    GridView jooke_GridView;
    private Activity activity;

    private static final int RESULT_SETTINGS = 1;
    private RewardedVideoAd mwitRewardedVideoAd;
    ViewPager viewPager;
    MyCustomPagerAdapter myCustomPagerAdapter;
    private RelativeLayout roulNoData;
    private SwipeRefreshLayout swipeRefreshLayout;
    AlertDialog.Builder exit_dialog;
    private AdView adView;
    private AlertDialog dialog;

    private RecyclerView recyclerViewhomes;
    private LinearLayoutManager linearLayoutManager;
    ArrayList<String> mylist = new ArrayList<String>();
    private int visibleThreshold;
    private boolean loading;
    private int lastVisibleItem;
    private int totalItemCount;
    private int previousTotal;
    private CategoriesListAdapter adapter;
    private GridView dataList;
    /**
     * Categories backing the grid; the adapter gets this same list, so an index here matches the
     * grid position passed to the click listener.
     */
    private ArrayList<Category> imageArry;
    private ArrayList<Quote> qtlist;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; this one
     * also makes both lists non-null before onCreateView fills them.
     */
    public FragmentJokes() {
        loading = true;
        visibleThreshold = 5;
        previousTotal = 1;
        imageArry = new ArrayList<Category>();
        qtlist = new ArrayList<Quote>();
        cnt = 0;

    }
    private MyApplication admobcatApp;
    private NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;
    RelativeLayout viewPagerParent,fbadgrp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and later cast to the application type in onCreateView, which is why
        // onCreate has to run first.
        activity=getActivity();

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.content_main,container,false);
        db = new DataBaseHandler(getContext());
        // The database stays open only until both reads below finish; it is closed right after the
        // random quotes are fetched.
        db.openDataBase();
        getActivity().setTitle(getActivity().getResources().getString(R.string.jokes));
        viewPager = rootView.findViewById(R.id.viewpager);
        fbadgrp=rootView.findViewById(R.id.fbadgrp);

        viewPagerParent=rootView.findViewById(R.id.viewPagerParent);
        // The quote pager starts hidden and is shown only by the native ad's onError callback, so
        // the ad group and the pager swap places on failure.
        viewPagerParent.setVisibility(View.GONE);
        jooke_GridView=rootView.findViewById(R.id.categoryList);
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_up_slide);
        // Attaches the slide-up animation to the grid so it plays when the grid is drawn.
        jooke_GridView.setAnimation(animation);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);

        fbadgrp.setVisibility(View.VISIBLE);
        // The placement id comes from a string resource; the listener must be set before loadAd
        // further down, since the callbacks fire asynchronously after the request.
        nativeAd = new NativeAd(getContext(),getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Adapterwatch", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On a failed load the whole ad group is hidden and the quote pager appears in its
                // place.
                fbadgrp.setVisibility(View.GONE);
                viewPagerParent.setVisibility(View.VISIBLE);
                // Native ad failed to load
                Log.e("Adapterwatch", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad || !isAdded()) {
                    // Ignore ads other than the current one, and any ad that loads after the
                    // fragment has left its activity
                    return;
                }

                nativeAdLayout.setVisibility(View.VISIBLE);

                // Drops any earlier view binding so the new layout can be registered further down
                // without the old one still taking clicks.
                nativeAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Add the Ad view into the ad container.
                nativeAdLayout.removeAllViews();
                // Inflating against the container with attachToRoot false gives the ad view proper
                // layout params; it is added explicitly on the next line, after removeAllViews has
                // left the container empty, so only one ad view is ever shown.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_big_ad_layout2, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                // Find the ad views
                LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);
                AdIconView adIconView = adView.findViewById(R.id.adIconView);
                TextView nativeAdTitle = adView.findViewById(R.id.tvAdTitle);
                MediaView nativeAdMedia = adView.findViewById(R.id.mediaView);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.tvAdBody);
                TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.btnCTA);

                // Setting the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                // Each text comes straight from the loaded ad; setting them happens before
                // registration so the registered view already holds the ad content.
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setVisibility(View.VISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());

                // Add the AdChoices view
                adChoicesContainer.removeAllViews();
                // The AdChoices view is rebuilt for this ad, and the container is emptied first so
                // repeated loads do not stack several of them.
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the CTA button and media view to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdMedia);
                // Binds the whole ad layout, with the media view and icon view, and limits taps to
                // the views in the list.
                nativeAd.registerViewForInteraction(adView, nativeAdMedia, adIconView, clickableViews);

                Log.d("Adapterwatch", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.d("Adapterwatch", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Adapterwatch", "Native ad impression logged!");
            }
        });

        // Initiate a request to load an ad.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);
        List<Category> categories = db.getAllCategories();
        // onCreateView can run again for the same fragment instance when its view is recreated,
        // and the list is a field kept from the constructor, so clearing first stops categories
        // from being appended twice.
        imageArry.clear();
        for (Category cat: categories) {
            imageArry.add(cat);
        }
        // Replaces the constructor's empty list with the query result, which the pager adapter
        // then shows.
        qtlist = db.getRandomData("quote", "dfgdf");
        db.close();
        myCustomPagerAdapter = new MyCustomPagerAdapter(getContext(),qtlist,getActivity());
        viewPager.setAdapter(myCustomPagerAdapter);
        // Relies on the hosting activity's application being MyApplication; the three calls after
        // it start loading interstitials early so one may be ready by the time a grid item is
        // tapped.
        admobcatApp = (MyApplication) activity.getApplication();
        admobcatApp.createWallAd();//create ad
        admobcatApp.requestNewInterstitial();//request ad
        admobcatApp.requestNewFbInterstitial();//request ad


        // Uses the same list object as the click handlers, so positions in the grid and in
        // imageArry stay aligned.
        adapter =new CategoriesListAdapter(activity,R.layout.cat_item2,imageArry);
        jooke_GridView.setAdapter(adapter);



        jooke_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    final int position, long id) {

                // This counter grows on every tap, whether or not an ad path is taken.
                Pref.setHomeInterstial(getContext(), Pref.getHomeInterstial(getContext()) + 1);

                // For example, position 4 gives 4 % 2 == 0 and goes through the delayed ad path,
                // while position 3 falls to the else branch and opens the category at once.
                if (position % 2 == 0) {  //divisible by 2

                    Log.d("fbpradipintefb", "i=" + Pref.getFbInterstial(getContext()));
                    Log.d("fbpradipinte2p", "i=" + Pref.getInterstitialTotal(getContext()));

                    // Short delay before showing an interstitial
                    // The 100 ms delay runs on the main thread's looper.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The user may have left the screen during the delay; the fragment
                            // is then detached and opens nothing.
                            if (!isAdded()) {
                                return;
                            }
                            // The Facebook interstitial is tried first; the else branch below
                            // falls back to AdMob and then to opening the screen directly.
                            if (admobcatApp.isFbAdLoaded()) {
                                // The preference is set to 2 both here and again in
                                // onInterstitialDisplayed once the ad shows.
                                Pref.setFbInterstial(getContext(), 2);
                                admobcatApp.showFbInterstitial();
                                // The listener is attached to the shared interstitial held by the
                                // application, so only its dismiss or error callback moves on to
                                // the next screen.
                                admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        // Interstitial displayed callback
                                        // set pref
                                        Pref.setFbInterstial(getContext(), 2);

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // Interstitial dismissed callback

                                        Category category = imageArry.get(position);

                                        Intent intent = new Intent(getContext(), QuotesActivity.class);
                                        intent.putExtra("category", category.getName());
                                        intent.putExtra("mode", "isCategory");
                                        intent.putExtra("type", "jokes");

                                        // Every path in this listener sends the same category id
                                        // of 1 together with the tapped category's name.
                                        intent.putExtra("catid", 1);
                                        FragmentJokes.this.startActivity(intent);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Ad error callback
                                        Pref.setFbInterstial(getContext(), 0);

                                        if (admobcatApp.isAdLoaded()) {
                                            // Increments the stored AdMob interstitial count
                                            // before showing the ad.
                                            Pref.setInterstitialTotal(getContext(), Pref.getInterstitialTotal(getContext()) + 1);

                                            Pref.setFbInterstial(getContext(), 1);
                                            //If an interstitial ad is loaded then show interstitial ad
                                            admobcatApp.displayLoadedAd();
                                            // Only onAdClosed is overridden, so the category
                                            // screen opens when the user closes the AdMob ad.
                                            admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    Category category = imageArry.get(position);

                                                    Intent intent = new Intent(getContext(), QuotesActivity.class);
                                                    intent.putExtra("category", category.getName());
                                                    intent.putExtra("mode", "isCategory");
                                                    intent.putExtra("type", "jokes");


                                                    intent.putExtra("catid", 1);
                                                    FragmentJokes.this.startActivity(intent);
                                                }
                                            });
                                        } else {
                                            //If an interstitial ad is not loaded the just go for next activity and don't show the ad
                                            Category category = imageArry.get(position);

                                            Intent intent = new Intent(getContext(), QuotesActivity.class);
                                            intent.putExtra("category", category.getName());
                                            intent.putExtra("mode", "isCategory");
                                            intent.putExtra("type", "jokes");

                                            intent.putExtra("catid", 1);
                                            FragmentJokes.this.startActivity(intent);
                                        }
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
                                // Reached when the Facebook interstitial is not loaded; the same
                                // AdMob fallback as in onError runs here, with the count and
                                // preference updated the same way.
                                if (admobcatApp.isAdLoaded()) {
                                    Pref.setInterstitialTotal(getContext(), Pref.getInterstitialTotal(getContext()) + 1);
                                    Pref.setFbInterstial(getContext(), 1);
                                    //If an interstitial ad is loaded then show interstitial ad
                                    admobcatApp.displayLoadedAd();
                                    // Replaces the listener on the application's shared AdMob
                                    // interstitial, so the screen opened on close is the one for
                                    // this latest tap.
                                    admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            Category category = imageArry.get(position);

                                            Intent intent = new Intent(getContext(), QuotesActivity.class);
                                            intent.putExtra("category", category.getName());
                                            intent.putExtra("mode", "isCategory");
                                            intent.putExtra("type", "jokes");


                                            intent.putExtra("catid", 1);
                                            FragmentJokes.this.startActivity(intent);
                                        }
                                    });
                                } else {
                                    //If an interstitial ad is not loaded the just go for next activity and don't show the ad
                                    Category category = imageArry.get(position);

                                    Intent intent = new Intent(getContext(), QuotesActivity.class);
                                    intent.putExtra("category", category.getName());
                                    intent.putExtra("mode", "isCategory");
                                    intent.putExtra("type", "jokes");

                                    intent.putExtra("catid", 1);
                                    FragmentJokes.this.startActivity(intent);
                                }
                            }
                        }
                    }, INTERSTITIAL_DELAY);


                } else {
                    // Odd positions skip ads and the delay entirely.
                    Category category = imageArry.get(position);

                    Intent intent = new Intent(getContext(), QuotesActivity.class);
                    intent.putExtra("category", category.getName());
                    intent.putExtra("mode", "isCategory");
                    intent.putExtra("type", "jokes");


                    intent.putExtra("catid", 1);
                    // Starts the activity through the fragment so the launch is tied to this
                    // fragment rather than to the cached activity.
                    FragmentJokes.this.startActivity(intent);
                }

            }
        });


        // The ad request, the database reads and the grid setup are all done by this point; later
        // work happens only in ad callbacks and the tap listener.
        return rootView;


    }




}
