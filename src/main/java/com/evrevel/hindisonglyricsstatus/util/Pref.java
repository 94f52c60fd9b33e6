/*
 * Saves and reads four integer ad settings in one private SharedPreferences file, each through a
 * getter and setter pair sharing one key. Getters return 0 when nothing was saved. Setters use
 * apply, so the value is visible to later getters at once, while the disk write happens in the
 * background.
 */
package com.evrevel.hindisonglyricsstatus.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {

    /**
     * Each method opens the file by this name, so a value written by a setter is read back by the
     * getter that uses the same key.
     */
    private static String PREFNAME = "hindisonglyricsstatus_pref";

    //get interstitial total count value
    public static int getInterstitialTotal(Context c) {
        SharedPreferences preferences = c.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
        return preferences.getInt("IntTotal", 0);
    }

    public static int getBannerAdtype(Context c) {
        SharedPreferences preferences = c.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
        return preferences.getInt("BannerAdtype", 0);
    }


    public static int getHomeInterstial(Context c) {
        SharedPreferences preferences = c.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
        return preferences.getInt("HomeInterstial", 0);
    }


    public static int getFbInterstial(Context c) {
        SharedPreferences preferences = c.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE);
        return preferences.getInt("FbInterstial", 0);
    }

    //set interstitial total count value
    public static void setInterstitialTotal(Context c, int i) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE).edit();
        editor.putInt("IntTotal", i);
        // apply reports no failure; commit would be needed to learn whether the write succeeded.
        editor.apply();
    }


    public static void setBannerAdtype(Context c, int i) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE).edit();
        editor.putInt("BannerAdtype", i);
        editor.apply();
    }


    public static void setHomeInterstial(Context c, int i) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE).edit();
        editor.putInt("HomeInterstial", i);
        editor.apply();
    }


    public static void setFbInterstial(Context c, int i) {
        SharedPreferences.Editor editor = c.getSharedPreferences(PREFNAME, Context.MODE_PRIVATE).edit();
        editor.putInt("FbInterstial", i);
        editor.apply();
    }

}
