package com.ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.cyber.project.RemoveAdsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Runs the banner at the foot of MainActivity. The house ad image shows until the banner has an
 * ad, and a tap on it opens the remove-ads screen.
 */
public class GoogleAds
{
    Context context;
    AdView adView;
    ImageView adImage;

    public GoogleAds(Context context, AdView adView, ImageView adImage)
    {
        this.context = context;
        this.adView = adView;
        this.adImage = adImage;
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                GoogleAds.this.adImage.setVisibility(View.GONE);
                GoogleAds.this.adView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }

    public void startAdsCall()
    {
        adImage.setVisibility(View.VISIBLE);
        adView.resume();
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void stopAdsCall()
    {
        adView.pause();
    }

    public void destroyAds()
    {
        adView.destroy();
    }

    public void onBannerClick()
    {
        context.startActivity(new Intent(context, RemoveAdsActivity.class));
    }
}
