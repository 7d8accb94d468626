/*
 * Stand-in for the in-app billing inventory (see IabHelper). Without Google Play's billing
 * service nothing is ever owned, so it holds no purchase.
 */
package com.util;

public class Inventory
{
    public Purchase getPurchase(String sku)
    {
        return null;
    }
}
