/*
 * Launcher activity that sets up purchasing in onCreate: it hands the game's catalogue to
 * StoreInfo, opens a Google Play store and registers an Amazon observer. Activity results go to
 * that store first, the store is closed on destroy, and Amazon purchases are rewarded through it.
 */
package com.eldetra.wizardofoz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.facebook.appevents.AppEventsLogger;
import com.soomla.store.data.StoreInfo;

/** The launcher activity: sets up the store, Google Play billing and Amazon in-app purchasing. */
public class SlotsAndroid extends Activity
{
    public static SlotsAndroid activityInst = null;
    public AppEventsLogger fbLogger;
    public String amazonIAPUserId = null;
    public HanaGoogleStore store;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activityInst = this;
        fbLogger = AppEventsLogger.newLogger(this);
        // Set before the store opens, because opening it can already reward purchases still owned
        // on Play, as the restart test shows.
        StoreInfo.getInstance().setStoreAssets(new HanaGameAssets());
        store = new HanaGoogleStore(this, HanaGameAssets.publicKey);
        store.openStore();
        PurchasingManager.registerObserver(new HanaAmazonIAPObserver(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The store claims results from its own purchase request, and any other result goes on to
        // Activity.
        if (!store.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy()
    {
        store.closeStore();
        super.onDestroy();
    }

    public void onAmazonItemPurchased(String productId)
    {
        store.provideProduct2User(productId);
    }
}
