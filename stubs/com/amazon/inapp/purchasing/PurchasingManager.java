// Plain stand-in for Amazon's in-app purchasing service (not served for Maven). The SDK is available in test
// mode and gives a user id made on this device; it starts no purchase, so it answers unpaid.
package com.amazon.inapp.purchasing;

import android.content.SharedPreferences;

import java.util.UUID;

public class PurchasingManager {
    private static BasePurchasingObserver sObserver;

    public static void registerObserver(BasePurchasingObserver observer) {
        sObserver = observer;
        observer.onSdkAvailable(true);
    }

    public static String initiateGetUserIdRequest() {
        String requestId = UUID.randomUUID().toString();
        SharedPreferences prefs = sObserver.context.getSharedPreferences("amazon_iap", 0);
        String userId = prefs.getString("userId", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("userId", userId).commit();
        }
        sObserver.onGetUserIdResponse(new GetUserIdResponse(requestId,
                GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, userId));
        return requestId;
    }
}
