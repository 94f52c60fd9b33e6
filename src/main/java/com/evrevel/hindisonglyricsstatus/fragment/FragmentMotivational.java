/*
 * Builds the motivational category screen. When its view is created it opens the database, reads
 * the category titles and a list of random quotes, and binds them to a grid and a pager. A native
 * ad is requested at the same time. Its listener either fills the native ad container or, if
 * loading fails, hides the ad group and shows the quote pager in that space. The application
 * object holds the shared interstitial ads; this screen asks it to load them, then checks them on
 * even-position grid taps before opening QuotesActivity for the chosen category.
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

/**
 * Category screen for the motivational section: shows a grid of categories read from the database,
 * a pager of random quotes that appears only when the native ad fails, and a native ad block on
 * top.
 */
public class FragmentMotivational extends Fragment {
    public static final int IntialQteOfDayId = 8;
    private static final int RESULT_SETTINGS = 1;
    static Intent intent1;
    AlertDialog.Builder exit_dialog;
    MyCustomPagerAdapter myCustomPagerAdapter;
    private MyApplication admobcatApp;
    private int cnt = 0;
    private int lastVisibleItem;
    private int totalItemCount;
    private boolean loading = true;
    private LinearLayoutManager linearLayoutManager;
    private int previousTotal = 1;
    private int visibleThreshold = 5;
    private RecyclerView recyclerViewhomes;
    private AlertDialog dialog;
    private CategoriesListAdapter adapter;
    /**
     * Backing list for the category grid. A tap's position is used directly as an index into it,
     * so its order must match the order the adapter was given.
     */
    private ArrayList<Category> imageArry = new ArrayList<Category>();
    private DataBaseHandler db;
    private GridView dataList;
    private RewardedVideoAd mwitRewardedVideoAd;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout roulNoData;
    private AdView adView;
    private Activity activity;
    private FloatingActionButton floating_home_recyclerview_up;
    /**
     * Delay in milliseconds handed to Handler.postDelayed before the interstitial check runs.
     */
    private final int INTERSTITIAL_DELAY = 100;
    /**
     * Replaced, not appended to, by the database read in onCreateView. The pager adapter gets
     * whatever list that read returns.
     */
    private ArrayList<Quote> qtlist = new ArrayList<>();
    NativeAdLayout nativeAdLayout;
    /**
     * Current native ad. onAdLoaded compares the callback's ad against this field, so a new
     * request assigned here makes late callbacks for the old ad return early.
     */
    private NativeAd nativeAd;
    RelativeLayout viewPagerParent;
    ViewPager viewPager;
    RelativeLayout fbadgrp;
    String[] joke = new String[]{"Dfdg", "ddjgdjg", "ojrtertet", "epekdjed"};
    ArrayList<String> mylist = new ArrayList();
    GridView jooke_GridView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached during onCreate, which runs before onCreateView. onCreateView relies on it to
        // reach the application object and to build the grid adapter.
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.content_main, container, false);
        db = new DataBaseHandler(getContext());
        // The database stays open only for the two reads below and is closed right after them. Any
        // new query must go between this line and the close call.
        db.openDataBase();

        viewPagerParent = view.findViewById(R.id.viewPagerParent);
        viewPager = view.findViewById(R.id.viewpager);
        fbadgrp = view.findViewById(R.id.fbadgrp);
        getActivity().setTitle(getActivity().getResources().getString(R.string.motivational));
        // The quote pager starts hidden. Only the native ad's onError makes it visible, so the
        // pager and the ad never show together.
        viewPagerParent.setVisibility(View.GONE);
        jooke_GridView = view.findViewById(R.id.categoryList);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up_slide);
        jooke_GridView.setAnimation(animation);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);


        // Instantiate a NativeAd object.
        fbadgrp.setVisibility(View.VISIBLE);
        // The placement id comes from a string resource, so each build flavour or locale can
        // supply its own.
        nativeAd = new NativeAd(getContext(), getResources().getString(R.string.fb_native));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Adapterwatch", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                fbadgrp.setVisibility(View.GONE);
                // When the ad fails, the ad group is removed from layout and the quote pager takes
                // its place. This way the top of the screen still shows content.
                viewPagerParent.setVisibility(View.VISIBLE);
                Log.e("Adapterwatch", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad || !isAdded()) {
                    // Ignore callbacks for an ad other than the current one, and for an ad that
                    // loads after the fragment has left its activity
                    return;
                }
                // The container becomes visible only here, after the current-ad and attached
                // checks pass. A discarded or late ad therefore never reveals an empty box.
                nativeAdLayout.setVisibility(View.VISIBLE);

                // Unregister last ad

                nativeAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(getContext());


                // Inflate the Ad view and add it into the ad container.
                nativeAdLayout.removeAllViews();


                // Inflated against nativeAdLayout so its layout params resolve, but not attached.
                // It is then added explicitly on the next line.
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_big_ad_layout2, nativeAdLayout, false);
                nativeAdLayout.addView(adView);

                // Container for the AdChoicesView
                LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);


                // Create native UI using the ad metadata.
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


                adChoicesContainer.removeAllViews();
                // The AdChoices view is created from the current ad and placed in its own
                // container, which is cleared first for the same reason as the ad container.
                AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the CTA button and media view to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdMedia);
                // Binds the ad to the inflated root, the media view and the icon. Only the views
                // in clickableViews trigger the ad's click handling; the title and body text do
                // not.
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
        });

// Request an ad
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.NONE);

        // Copies every motivational category into imageArry; grid positions match indexes in this
        // list. It is cleared first, as a view recreated on the same instance fills it again.
        imageArry.clear();
        for (Category c : db.getTitles("category_motivational")) {
            imageArry.add(c);
        }
        // The random quotes are loaded even though the pager starts hidden, so the pager already
        // has data if onError later makes it visible.
        qtlist = db.getRandomData("content_motivational", "category_motivational");
        // Closed once both reads are done. Nothing later in this class queries the database, and
        // the grid and pager work from the in-memory lists.
        db.close();
        myCustomPagerAdapter = new MyCustomPagerAdapter(getContext(), qtlist, getActivity());
        viewPager.setAdapter(myCustomPagerAdapter);


        // Cast to MyApplication so the shared ad objects can be reached. Requesting both
        // interstitials here gives them time to load before a tap checks isFbAdLoaded or
        // isAdLoaded.
        admobcatApp = (MyApplication) activity.getApplication();
        admobcatApp.createWallAd();

        admobcatApp.requestNewInterstitial();
        admobcatApp.requestNewFbInterstitial();

        // The adapter receives imageArry itself, already filled above, so grid positions line up
        // with list indexes.
        adapter = new CategoriesListAdapter(activity, R.layout.cat_item2, imageArry);
        jooke_GridView.setAdapter(adapter);
        jooke_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long l) {

                // Incremented on every tap, whatever branch follows. For example, a stored value
                // of 3 becomes 4.
                Pref.setHomeInterstial(getContext(), Pref.getHomeInterstial(getContext()) + 1);
                // Even positions (0, 2, 4…) go through the delayed ad path, and odd positions (1,
                // 3…) open the quotes screen at once. Tapping position 2 therefore waits 100 ms
                // and may show an interstitial first.
                if (position % 2 == 0) {
                    // The ad check runs after INTERSTITIAL_DELAY (100 ms), not at once, so the
                    // tap finishes before an interstitial covers the screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The user may have left the screen during the delay; the fragment
                            // is then detached and opens nothing.
                            if (!isAdded()) {
                                return;
                            }
                            // Facebook is tried first, AdMob second, and with neither loaded the
                            // screen opens straight away. Every tap on this path ends in
                            // navigation unless the fragment has been detached.
                            if (admobcatApp.isFbAdLoaded()) {
                                // The FbInterstial preference is set to 2 when a Facebook ad is
                                // shown, 1 when an AdMob ad is shown, and 0 after a Facebook
                                // error.
                                Pref.setFbInterstial(getContext(), 2);
                                admobcatApp.showFbInterstitial();

                                // The listener is attached after showFbInterstitial is called, and
                                // navigation waits for onInterstitialDismissed. The quotes screen
                                // therefore opens only after the user closes the ad.
                                admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // position is captured as a final parameter, so it still
                                        // indexes the tapped category when the callback fires
                                        // later. Every branch sends the same four extras: name,
                                        // mode "isCategory", type "motivational" and the category
                                        // id.
                                        Category QuotesData = imageArry.get(position);
                                        Intent i = new Intent(getContext(), QuotesActivity.class);
                                        i.putExtra("category", QuotesData.getName());
                                        i.putExtra("mode", "isCategory");
                                        i.putExtra("type", "motivational");
                                        i.putExtra("catid", QuotesData.getId());
                                        startActivity(i);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // On a Facebook error the flag is reset to 0. An AdMob ad
                                        // is shown if one is ready; otherwise the screen opens
                                        // directly, so a failed ad does not swallow the tap.
                                        Pref.setFbInterstial(getContext(), 0);

                                        if (admobcatApp.isAdLoaded()) {


                                            Pref.setInterstitialTotal(getContext(), Pref.getInterstitialTotal(getContext()) + 1);
                                            Pref.setFbInterstial(getContext(), 1);
                                            admobcatApp.displayLoadedAd();
                                            // As with the Facebook path, the listener is set after
                                            // display and the quotes screen opens only in
                                            // onAdClosed.
                                            admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    Category QuotesData = imageArry.get(position);
                                                    Intent i = new Intent(getContext(), QuotesActivity.class);
                                                    i.putExtra("category", QuotesData.getName());
                                                    i.putExtra("mode", "isCategory");
                                                    i.putExtra("type", "motivational");
                                                    i.putExtra("catid", QuotesData.getId());
                                                    startActivity(i);
                                                }
                                            });
                                        } else {
                                            Category QuotesData = imageArry.get(position);
                                            Intent i = new Intent(getContext(), QuotesActivity.class);
                                            i.putExtra("category", QuotesData.getName());
                                            i.putExtra("mode", "isCategory");
                                            i.putExtra("type", "motivational");
                                            i.putExtra("catid", QuotesData.getId());
                                            startActivity(i);
                                        }


                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {
                                        // Also set when the ad is displayed, matching the value
                                        // written before showFbInterstitial.
                                        Pref.setFbInterstial(getContext(), 2);
                                    }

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

                                // The total counter rises only when an AdMob interstitial is
                                // actually shown, not on the Facebook path or the direct path.
                                Pref.setInterstitialTotal(getContext(), Pref.getInterstitialTotal(getContext()) + 1);
                                Pref.setFbInterstial(getContext(), 1);
                                admobcatApp.displayLoadedAd();
                                admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Category QuotesData = imageArry.get(position);
                                        Intent i = new Intent(getContext(), QuotesActivity.class);
                                        i.putExtra("category", QuotesData.getName());
                                        i.putExtra("mode", "isCategory");
                                        i.putExtra("type", "motivational");
                                        i.putExtra("catid", QuotesData.getId());
                                        startActivity(i);
                                    }
                                });
                            } else {
                                // With no interstitial ready, the screen opens inside the delayed
                                // runnable, still about 100 ms after the tap.
                                Category QuotesData = imageArry.get(position);
                                Intent i = new Intent(getContext(), QuotesActivity.class);
                                i.putExtra("category", QuotesData.getName());
                                i.putExtra("mode", "isCategory");
                                i.putExtra("type", "motivational");
                                i.putExtra("catid", QuotesData.getId());
                                startActivity(i);
                            }

                        }
                    }, INTERSTITIAL_DELAY);
                } else {
                    // Odd positions skip both the delay and the ad checks, but the home counter
                    // above has already been incremented.
                    Category QuotesData = imageArry.get(position);
                    Intent i = new Intent(getContext(), QuotesActivity.class);
                    i.putExtra("category", QuotesData.getName());
                    i.putExtra("mode", "isCategory");
                    i.putExtra("type", "motivational");
                    i.putExtra("catid", QuotesData.getId());
                    startActivity(i);
                }
            }
        });


        // Returned unattached; the fragment manager inserts it into the container passed to this
        // method.
        return view;
    }

}
