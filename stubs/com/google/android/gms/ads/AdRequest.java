/*
 * Stand-in for the ad request of Google's Mobile Ads SDK, which isn't served here. With no ad
 * network to ask, it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest
{
    public static class Builder
    {
        public Builder addTestDevice(String deviceId)
        {
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
