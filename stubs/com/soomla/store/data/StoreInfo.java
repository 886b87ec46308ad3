// Stand-in for the soomla store library (not served for Maven): keeps the assets the game hands in.
package com.soomla.store.data;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.VirtualCurrencyPack;

public class StoreInfo {
    private static final StoreInfo sInstance = new StoreInfo();
    private IStoreAssets mStoreAssets;

    public static StoreInfo getInstance() {
        return sInstance;
    }

    public void setStoreAssets(IStoreAssets storeAssets) {
        mStoreAssets = storeAssets;
    }

    public IStoreAssets getStoreAssets() {
        return mStoreAssets;
    }

    /** The pack sold under this Google product id, or null. */
    public VirtualCurrencyPack getPackByGoogleProductId(String productId) {
        for (VirtualCurrencyPack pack : mStoreAssets.getVirtualCurrencyPacks()) {
            if (pack.getProductId().equals(productId)) {
                return pack;
            }
        }
        return null;
    }
}
