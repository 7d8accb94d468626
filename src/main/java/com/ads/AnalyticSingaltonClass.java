/*
 * Builds one Google Analytics tracker per process on first use and sends screen-view hits through
 * it. getInstance must run before sendScreenAnalytics, and the first caller's context decides
 * which tracker is built.
 */
package com.ads;

import android.content.Context;

import com.example.cyber.project.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's one Google Analytics tracker.
 */
public class AnalyticSingaltonClass
{
    private static AnalyticSingaltonClass instance;
    private Tracker tracker;

    private AnalyticSingaltonClass(Context context)
    {
        tracker = GoogleAnalytics.getInstance(context).newTracker(context.getString(R.string.ga_trackingId));
    }

    /**
     * Synchronized so that two threads arriving together cannot both see null and each build a
     * tracker.
     */
    public static synchronized AnalyticSingaltonClass getInstance(Context context)
    {
        if (instance == null)
        {
            // Keeps the application context, so a static field does not hold an activity passed in
            // for the life of the process.
            instance = new AnalyticSingaltonClass(context.getApplicationContext());
        }
        return instance;
    }

    public void sendScreenAnalytics(String screenName)
    {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
