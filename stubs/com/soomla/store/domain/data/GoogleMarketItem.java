// Stand-in for the soomla store library (not served for Maven): a product sold on Google Play.
package com.soomla.store.domain.data;

public class GoogleMarketItem {
    private final String mProductId;

    public GoogleMarketItem(String productId, Boolean managed) {
        mProductId = productId;
    }

    public String getProductId() {
        return mProductId;
    }
}
