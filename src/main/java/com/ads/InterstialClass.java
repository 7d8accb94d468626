/*
 * Creates one AdMob interstitial and keeps it loaded. showAdd passes straight through to
 * adsDisplay, which builds a single request, reads the ad unit id from a string resource, starts
 * the first load and then attaches a reloading listener. Callers use getAd and check isLoaded
 * before showing. Each adsDisplay call replaces the ad held in mInterstitialAd.
 */
package com.ads;

import android.content.Context;

import com.example.cyber.project.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstialClass
{
    /**
     * Null until adsDisplay runs, so getAd returns null before that.
     */
    InterstitialAd mInterstitialAd;

    public InterstialClass()
    {

    }

    public void showAdd(Context context)
    {
        adsDisplay(context);

    }

    public void adsDisplay(Context context)
    {
        // Final so the anonymous listener below can reuse this same request for each reload.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")

                .build();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial));
        mInterstitialAd.loadAd(adRequest);
        // Every ad event but a finished load requests a fresh ad so one is ready for the next show
        mInterstitialAd.setAdListener(new AdListener()
        {

            @Override
            public void onAdClosed()
            {
                mInterstitialAd.loadAd(adRequest);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i)
            {
                mInterstitialAd.loadAd(adRequest);
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication()
            {
                mInterstitialAd.loadAd(adRequest);
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened()
            {
                mInterstitialAd.loadAd(adRequest);
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
            }
        });
    }

    public InterstitialAd getAd()
    {
        return mInterstitialAd;
    }

}
