// Plain stand-in for Amazon's in-app purchasing SDK (not served for Maven): the callbacks of the service.
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class BasePurchasingObserver {
    final Context context;

    public BasePurchasingObserver(Context context) {
        this.context = context;
    }

    public abstract void onSdkAvailable(boolean isTestMode);

    public abstract void onGetUserIdResponse(GetUserIdResponse response);

    public abstract void onItemDataResponse(ItemDataResponse response);

    public abstract void onPurchaseResponse(PurchaseResponse response);
}
