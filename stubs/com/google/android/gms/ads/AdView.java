/*
 * Stand-in for the banner view of Google's Mobile Ads SDK, which isn't served here. There is no ad
 * network on this machine: an ad never loads, so the listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener)
    {
    }

    public void loadAd(AdRequest adRequest)
    {
    }

    public void resume()
    {
    }

    public void pause()
    {
    }

    public void destroy()
    {
    }
}
