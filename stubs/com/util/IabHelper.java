/*
 * Stand-in for the in-app billing helper, as Google Play's billing service can't be had here. It
 * answers unpaid: setup succeeds, the inventory holds no purchase and the purchase flow reports a
 * failure. Only a test's own call to setPurchaseAllowedForTest lets a purchase go through. The
 * public key it is given is neither read nor needed.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper
{
    private static boolean purchaseAllowedForTest = false;

    public interface OnIabSetupFinishedListener
    {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener
    {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener
    {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey)
    {
    }

    /** For tests only: true lets the next purchases go through, false makes them fail again. */
    public static void setPurchaseAllowedForTest(boolean allowed)
    {
        purchaseAllowedForTest = allowed;
    }

    public void startSetup(OnIabSetupFinishedListener listener)
    {
        listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener)
    {
        listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
    {
        if (purchaseAllowedForTest)
        {
            listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), new Purchase(sku, extraData));
        }
        else
        {
            listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_UNAVAILABLE, "Billing unavailable: nothing was bought"), null);
        }
    }

    /** The purchase flow here starts no activity, so no result is ever this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    /** Nothing is bound to a billing service, so there is nothing to release. */
    public void dispose()
    {
    }
}
