/*
 * Pages through a list of Quote items in a ViewPager, with each page showing the quote cut to 130
 * characters and its name. The constructor has MyApplication create and request
 * interstitials from both ad networks, so they can be ready before the first tap. Tapping the
 * quote text increments a tap counter stored through Pref. On even counts it waits
 * INTERSTITIAL_DELAY ms and tries the Facebook interstitial, then the Google Mobile Ads one, and
 * opens QuoteActivity only after the shown ad closes. Odd counts, or having no ad loaded, open it
 * at once. Every launch passes the page index, the whole list, the item's name and mode "qteday".
 */
package com.evrevel.hindisonglyricsstatus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.evrevel.hindisonglyricsstatus.MyApplication;
import com.evrevel.hindisonglyricsstatus.QuoteActivity;
import com.evrevel.hindisonglyricsstatus.R;
import com.evrevel.hindisonglyricsstatus.model.Quote;
import com.evrevel.hindisonglyricsstatus.util.Pref;

import java.util.ArrayList;

public class MyCustomPagerAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    ArrayList<Quote> mylist;
    Activity act;
    String[] jokes;
    private MyApplication admobcatApp;
    /**
     * Delay in milliseconds between an even-numbered tap and the ad attempt.
     */
    private final int INTERSTITIAL_DELAY = 100;
    private NativeAd nativeAd;
    private LinearLayout adView;


    /**
     * act's Application must be a MyApplication, or the cast throws ClassCastException.
     */
    public MyCustomPagerAdapter(Context context, ArrayList<Quote> mylist, Activity act) {
        this.context = context;
        this.mylist = mylist;
        this.act = act;


        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        admobcatApp = (MyApplication) act.getApplication();
        admobcatApp.createWallAd();
        admobcatApp.requestNewInterstitial();
        admobcatApp.requestNewFbInterstitial();

    }

    @Override
    public int getCount() {
        return mylist.size();
    }

    /**
     * A page is matched by identity with the view returned from instantiateItem.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = layoutInflater.inflate(R.layout.fragpager_items, container, false);

        TextView tv_joke = itemView.findViewById(R.id.messageTextView);
        TextView tv_category = itemView.findViewById(R.id.messageTextView2);
        tv_joke.setText(mylist.get(position).getQuote());

        // Example: a 200-character quote shows its first 130 characters followed by " ...", and
        // one of 130 characters or fewer shows whole. The full Quote still travels to
        // QuoteActivity through the list.
        String quote=mylist.get(position).getQuote();
        if(quote.length()>130){
            tv_joke.setText(quote.substring(0, 130)+" ...");
        }
        else {
            tv_joke.setText(quote);
        }
        tv_category.setText(mylist.get(position).getName());

        // PagerAdapter needs the page added to the container here, and the same view is returned
        // as the key object.
        container.addView(itemView);

        tv_joke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The counter is incremented, written back and then read again for the parity
                // test. Example: the fourth tap stores 4, and 4 % 2 == 0 takes the ad path,
                // while taps 1, 3 and 5 navigate directly.
                Pref.setHomeInterstial(context, Pref.getHomeInterstial(context) + 1);
                if (Pref.getHomeInterstial(context) % 2 == 0) {


                // The Handler is created on the thread handling the click, so run() executes there
                // after INTERSTITIAL_DELAY ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Facebook ad wins when both are loaded, and setFbInterstial(2)
                        // records that it was chosen. The listener is attached after the show call
                        // and replaces any earlier listener on interstitialAd.
                        if (admobcatApp.isFbAdLoaded()) {
                            Pref.setFbInterstial(context, 2);
                            admobcatApp.showFbInterstitial();
                            admobcatApp.interstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override public void onInterstitialDisplayed(Ad ad) { Pref.setFbInterstial(context, 2);}
                                // Only dismissal navigates. The displayed, loaded, clicked and
                                // impression callbacks never start QuoteActivity.
                                @Override public void onInterstitialDismissed(Ad ad) {
                                    Intent intent = new Intent(context, QuoteActivity.class);
                                    Quote quote = mylist.get(position);
                                    intent.putExtra("id", position);
                                    intent.putExtra("array", mylist);
                                    intent.putExtra("catname",quote.getName());
                                    intent.putExtra("mode","qteday");
                                    context.startActivity(intent);
                                }
                                // When the Facebook ad fails, the flag drops to 0 and the Google
                                // interstitial is tried in its place. Unlike the branch below,
                                // this path does not bump the interstitial total.
                                @Override public void onError(Ad ad, AdError adError) {
                                    Pref.setFbInterstial(context, 0);
                                    if (admobcatApp.isAdLoaded()) {
                                        admobcatApp.displayLoadedAd();
                                        admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                Intent intent = new Intent(context, QuoteActivity.class);
                                                Quote quote = mylist.get(position);
                                                intent.putExtra("id", position);
                                                intent.putExtra("array", mylist);
                                                intent.putExtra("catname",quote.getName());
                                                intent.putExtra("mode","qteday");
                                                context.startActivity(intent);
                                            }
                                        });
                                    } else {

                                        Intent intent = new Intent(context, QuoteActivity.class);
                                        Quote quote = mylist.get(position);
                                        intent.putExtra("id", position);
                                        intent.putExtra("array", mylist);
                                        intent.putExtra("catname",quote.getName());
                                        intent.putExtra("mode","qteday");
                                        context.startActivity(intent);
                                    }
                                }
                                @Override public void onAdLoaded(Ad ad) {}
                                @Override public void onAdClicked(Ad ad) {}
                                @Override public void onLoggingImpression(Ad ad) {}
                            });
                        } else if (admobcatApp.isAdLoaded()) {

                            // When only the Google ad is ready, the interstitial total is
                            // incremented and the flag set to 1 before the ad shows. QuoteActivity
                            // opens from onAdClosed.
                            Pref.setInterstitialTotal(context, Pref.getInterstitialTotal(context) + 1);
                            Pref.setFbInterstial(context, 1);
                            admobcatApp.displayLoadedAd();
                            admobcatApp.mwitInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(context, QuoteActivity.class);
                                    Quote quote = mylist.get(position);
                                    intent.putExtra("id", position);
                                    intent.putExtra("array", mylist);
                                    intent.putExtra("catname",quote.getName());
                                    intent.putExtra("mode","qteday");
                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // Neither network has an ad loaded, so the user is taken straight to
                            // the quote without waiting on any callback.
                            Intent intent = new Intent(context, QuoteActivity.class);
                            Quote quote = mylist.get(position);
                            intent.putExtra("id", position);
                            intent.putExtra("array", mylist);
                            intent.putExtra("catname",quote.getName());
                            intent.putExtra("mode","qteday");
                            context.startActivity(intent);
                        }
                    }
                }, INTERSTITIAL_DELAY);
                } else {

                    // Odd tap counts skip the ad logic and the delay entirely.
                    Intent intent = new Intent(context, QuoteActivity.class);
                    Quote quote = mylist.get(position);
                    intent.putExtra("id", position);
                    intent.putExtra("array", mylist);
                    intent.putExtra("catname",quote.getName());
                    intent.putExtra("mode","qteday");
                    context.startActivity(intent);
                }
            }
        });


        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view given back as the key. The cast to LinearLayout assumes the root of
        // fragpager_items is a LinearLayout.
        container.removeView((LinearLayout) object);
    }

}
