// Plain stand-in for the Google Play billing helper and service (not served for Maven). It answers unpaid:
// only the purchase screen's activity result can bring a paid purchase (Play's INAPP_PURCHASE_DATA JSON),
// which is then owned, in this app's preferences, until it is consumed.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String PURCHASE_ACTION = "com.android.vending.billing.PURCHASE";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    private final SharedPreferences mOwned;
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * Unlike Google's helper, which keeps the key to verify each purchase's signature, this stub
     * ignores it, so no signature is checked.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        mOwned = ctx.getSharedPreferences("iab_owned", Context.MODE_PRIVATE);
    }

    public void enableDebugLogging(boolean enable) {
    }

    /**
     * Answers success at once, without binding to the Play billing service as the real helper
     * does.
     */
    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    /**
     * Calls back on the caller's thread before returning, as consumeAsync does too; the real
     * helper does this work on a background thread and posts its answer back.
     */
    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        try {
            for (Object json : mOwned.getAll().values()) {
                inventory.addPurchase(new Purchase((String) json));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e); // only parsed purchases are stored
        }
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
    }

    /** Opens the store's purchase screen; its result comes back through handleActivityResult. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (mOwned.contains(sku)) {
            listener.onIabPurchaseFinished(
                    new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item Already Owned"), null);
            return;
        }
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        act.startActivityForResult(new Intent(PURCHASE_ACTION)
                .putExtra("sku", sku).putExtra("developerPayload", extraData), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        String json = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        if (resultCode != Activity.RESULT_OK || json == null) {
            mPurchaseListener.onIabPurchaseFinished(new IabResult(resultCode == Activity.RESULT_CANCELED
                    ? IABHELPER_USER_CANCELLED : IABHELPER_BAD_RESPONSE, "No purchase"), null);
            return true;
        }
        Purchase purchase;
        try {
            purchase = new Purchase(json);
        } catch (JSONException e) {
            mPurchaseListener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, e.toString()), null);
            return true;
        }
        mOwned.edit().putString(purchase.getSku(), json).commit();
        mPurchaseListener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        return true;
    }

    public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) {
        List<IabResult> results = new ArrayList<IabResult>();
        for (Purchase purchase : purchases) {
            boolean owned = mOwned.contains(purchase.getSku());
            mOwned.edit().remove(purchase.getSku()).commit();
            results.add(owned ? new IabResult(0, "Successful consume of sku " + purchase.getSku())
                    : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned"));
        }
        listener.onConsumeMultiFinished(purchases, results);
    }

    public void dispose() {
        Log.d("IabHelper", "Disposing.");
        mPurchaseListener = null;
    }
}
