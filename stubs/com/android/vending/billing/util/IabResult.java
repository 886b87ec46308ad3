// Plain stand-in for the Google Play billing helper (not served for Maven): the outcome of a billing call.
package com.android.vending.billing.util;

public class IabResult {
    public int responseCode;
    private final String mMessage;

    public IabResult(int response, String message) {
        responseCode = response;
        mMessage = message;
    }

    public int getResponse() {
        return responseCode;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + responseCode + ")";
    }
}
