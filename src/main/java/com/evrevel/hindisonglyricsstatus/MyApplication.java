package com.evrevel.hindisonglyricsstatus;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the interstitials that every screen requests ahead of a tap or back press: the Facebook
 * one in interstitialAd and the AdMob one in mwitInterstitialAd.
 */
public class MyApplication extends Application {
    public com.facebook.ads.InterstitialAd interstitialAd;
    public InterstitialAd mwitInterstitialAd;

    // Creates the AdMob interstitial; requestNewInterstitial loads it.
    public void createWallAd() {
        mwitInterstitialAd = new InterstitialAd(this);
        mwitInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
    }

    public void requestNewInterstitial() {
        mwitInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isAdLoaded() {
        return mwitInterstitialAd.isLoaded();
    }

    public void displayLoadedAd() {
        mwitInterstitialAd.show();
    }

    // Creates and loads a new Facebook interstitial.
    public void requestNewFbInterstitial() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
    }

    public boolean isFbAdLoaded() {
        return interstitialAd.isAdLoaded();
    }

    public void showFbInterstitial() {
        interstitialAd.show();
    }
}
