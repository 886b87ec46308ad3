/*
 * Receives Amazon in-app purchasing callbacks and passes their results to the SlotsAndroid
 * activity given to the constructor. When the SDK reports it is available, the observer asks for
 * the user ID. The user-ID response stores that ID on the activity. A successful purchase response
 * hands the receipt's SKU to the activity's onAmazonItemPurchased.
 */
package com.eldetra.wizardofoz;

import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

public class HanaAmazonIAPObserver extends BasePurchasingObserver
{
    private final static String TAG = "Amazon-IAP";
    /**
     * The activity that receives the user ID and purchased SKUs; it is also the context passed to
     * the base observer.
     */
    private SlotsAndroid baseActivity = null;
    
    public HanaAmazonIAPObserver(SlotsAndroid slotsAndroid)
    {
        super(slotsAndroid);
        baseActivity = slotsAndroid;
    }

    @Override
    public void onGetUserIdResponse(GetUserIdResponse data)
    {
        Log.v(TAG, "onGetUserIdResponse recieved: Response -" + data);
        Log.v(TAG, "UserId:" + data.getUserId());
        Log.v(TAG, "RequestId:" + data.getRequestId());
        Log.v(TAG, "IdRequestStatus:" + data.getUserIdRequestStatus());
        
        // Stored on the activity whatever the request status is.
        baseActivity.amazonIAPUserId = data.getUserId();
    }
 
    @Override
    public void onItemDataResponse(ItemDataResponse data)
    {
    	
    }
 
    @Override
    public void onPurchaseResponse(PurchaseResponse data)
    {
    	String productId;
        Log.v(TAG, "onPurchaseResponse recieved");
        Log.v(TAG, "PurchaseRequestStatus:" + data.getPurchaseRequestStatus());
        // Other statuses are only logged, so the activity hears of successful purchases only.
        if (data.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL)
        {
            Receipt receipt = data.getReceipt();
            productId = receipt.getSku();
            Log.v(TAG, "Successfuly purchased " + productId);
            
            baseActivity.onAmazonItemPurchased(productId);
        }
    }
 
    @Override
    public void onSdkAvailable(boolean isTestMode)
    {
        Log.v(TAG, "onSdkAvailable recieved: Response -" + isTestMode);
        // The user ID comes back asynchronously through onGetUserIdResponse.
        PurchasingManager.initiateGetUserIdRequest(); 
    }
}
