/*
 * Stand-in for a Google Analytics tracker, which isn't served here. There is no analytics server
 * on this machine: send logs the hit, with the tracking id and the screen name, under tag
 * "Analytics".
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker
{
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId)
    {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName)
    {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params)
    {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        hit.put("&cd", screenName);
        Log.i("Analytics", "hit " + hit);
    }
}
