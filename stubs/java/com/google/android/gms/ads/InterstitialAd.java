/*
 * Stand-in for play-services-ads' full-screen ad, which no registry here serves. It never loads
 * an ad, so it is never loaded and never shows.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        // no ad service here
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
