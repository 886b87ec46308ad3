// Plain stand-in for Amazon's in-app purchasing SDK (not served for Maven): the receipt of a purchase.
package com.amazon.inapp.purchasing;

public class Receipt {
    private final String mSku;

    public Receipt(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
