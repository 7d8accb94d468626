/*
 * Stand-in for the interstitial ad of Google's Mobile Ads SDK, which isn't served here. There is
 * no ad network on this machine: an ad never loads, isLoaded stays false, show does nothing and
 * the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener adListener)
    {
    }

    public void loadAd(AdRequest adRequest)
    {
    }

    public boolean isLoaded()
    {
        return false;
    }

    public void show()
    {
    }
}
