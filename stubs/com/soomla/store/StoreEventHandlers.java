// Stand-in for the soomla store library (not served for Maven): a market purchase gives the bought pack's
// amount to its currency's balance.
package com.soomla.store;

import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrencyPack;

public class StoreEventHandlers {
    private static final StoreEventHandlers sInstance = new StoreEventHandlers();

    public static StoreEventHandlers getInstance() {
        return sInstance;
    }

    public void onMarketPurchase(GoogleMarketItem item) {
        VirtualCurrencyPack pack = StoreInfo.getInstance().getPackByGoogleProductId(item.getProductId());
        if (pack != null) {
            pack.getCurrency().add(pack.getCurrencyAmount());
        }
    }
}
