/*
 * Wraps the "BillingPref" SharedPreferences file with typed getters and setters for the purchase
 * flag, an ad counter, the exit counter used by MainActivity and the rate-us flag. One editor is
 * made in the constructor and reused, and every setter calls commit, so the write finishes before
 * it returns. Getters fall back to false or 0 when a key is absent.
 */
package com.example.cyber.project;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchasePreferences {
    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;
    private static final String PREF_NAME = "BillingPref";
    public static final String PURCHASED = "purchased";
    public static final String AD_COUNT = "ad_count";
    public static final String RATE_US = "rate_us_popup";

    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    public PurchasePreferences(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setPurchased(boolean value){
        editor.putBoolean(PURCHASED, value);
        editor.commit();
    }

    public boolean getPurchased(){
        return pref.getBoolean(PURCHASED, false);
    }

    public void setAdCount(int value){
        // Uses the literal key "ADCOUNT", while the exit counter below is stored under AD_COUNT
        // ("ad_count"), so the two counts are separate entries.
        editor.putInt("ADCOUNT", value);
        editor.commit();
    }

    public int getAdCount(){
        return pref.getInt("ADCOUNT", 0);
    }

    public void clearStoredData(){
        // Removes every key in this file, including the purchase and rate-us flags.
        editor.clear();
        editor.commit();
    }
    public void setExitCount(int value){
        editor.putInt(AD_COUNT, value);
        editor.commit();
    }

    public int getExitCount(){
        return pref.getInt(AD_COUNT, 0);
    }

    /**
     * Only ever writes true; clearStoredData is the only call here that removes it.
     */
    public void setRateUs(){
        editor.putBoolean(RATE_US, true);
        editor.commit();
    }

    public boolean getRateUs(){
        return pref.getBoolean(RATE_US, false);
    }
}
