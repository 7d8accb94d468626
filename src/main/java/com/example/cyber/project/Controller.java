/*
 * Application subclass that holds app-wide state: the full hadith list and the favourites list
 * that DataBase fills, the purchase flag and the shared interstitial. onCreate reads the purchase
 * flag from PurchasePreferences. It creates and starts loading the interstitial only when the user
 * has not purchased, so mInterstialClass stays null for buyers, and showOddInterstialAd checks for
 * that.
 */
package com.example.cyber.project;

import android.app.Application;

import com.ads.InterstialClass;

import java.util.ArrayList;

public class Controller extends Application
{
    /**
     * Filled by DataBase.getData; getData indexes it directly, so a position at or past
     * getListSize throws.
     */
    public ArrayList<DataOfHadith> DataList = new ArrayList<>();
    public ArrayList<DataOfHadith> favList = new ArrayList<>();
    public DataListModel mDataModel = new DataListModel();
    public boolean isPurchase=false;
    public PurchasePreferences purchasePref;
    public static InterstialClass mInterstialClass;
    public static int adOddCount = 0,adEvenCount=-1;


    public DataOfHadith getData(int mPosition)
    {
        return DataList.get(mPosition);
    }
    public void setDataList(DataOfHadith object)
    {
        DataList.add(object);
    }
    public DataListModel getmDataModel()
    {
        return mDataModel;
    }
    public int getListSize()
    {
        return DataList.size();
    }

    public DataOfHadith getFavData(int mPosition)
    {
        return favList.get(mPosition);
    }
    public void setFavList(DataOfHadith object)
    {
        favList.add(object);
    }
    public DataListModel getmListModel()
    {
        return mDataModel;
    }
    public int getFavListSize()
    {
        return favList.size();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        purchasePref = new PurchasePreferences(this.getApplicationContext());
        isPurchase = purchasePref.getPurchased();
        if(!isPurchase)
        {
            mInterstialClass= new InterstialClass();
            mInterstialClass.showAdd(this);
        }
    }

    // Shows the interstitial on the first call and then on every third call
    public static void showOddInterstialAd()
    {
        // Trace: call 1 sees 0 and shows, calls 2 and 3 only count up, and call 4 sees 3, shows
        // and resets, giving ads on calls 1, 4 and 7. If the ad is not loaded yet, that turn is
        // still used up.
        if (adOddCount==0||adOddCount==3)
        {
            if (mInterstialClass != null && mInterstialClass.getAd().isLoaded())
            {
                mInterstialClass.getAd().show();
            }
            adOddCount = 0;
        }
        adOddCount++;
    }
}
