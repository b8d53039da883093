/*
 * Stand-in for play-services-ads' ad listener, which no registry here serves. The ad stand-ins
 * never load an ad, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
