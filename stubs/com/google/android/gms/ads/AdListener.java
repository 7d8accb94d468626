/*
 * Stand-in for the ad listener of Google's Mobile Ads SDK, which isn't served here. Each event
 * does nothing unless the app overrides it.
 */
package com.google.android.gms.ads;

public abstract class AdListener
{
    public void onAdClosed()
    {
    }

    public void onAdFailedToLoad(int errorCode)
    {
    }

    public void onAdLeftApplication()
    {
    }

    public void onAdOpened()
    {
    }

    public void onAdLoaded()
    {
    }
}
