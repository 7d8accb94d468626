/*
 * Stand-in for an in-app billing purchase (see IabHelper): the sku bought and the developer
 * payload that the purchase flow was given.
 */
package com.util;

public class Purchase
{
    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload)
    {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku()
    {
        return sku;
    }

    public String getDeveloperPayload()
    {
        return developerPayload;
    }
}
