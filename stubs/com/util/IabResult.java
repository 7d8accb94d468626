/*
 * Stand-in for the result of an in-app billing call (see IabHelper): a response code, 0 for
 * success, and its message.
 */
package com.util;

public class IabResult
{
    static final int OK = 0;
    static final int BILLING_UNAVAILABLE = 3;

    private final int response;
    private final String message;

    IabResult(int response, String message)
    {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess()
    {
        return response == OK;
    }

    public boolean isFailure()
    {
        return !isSuccess();
    }

    @Override
    public String toString()
    {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
