/*
 * Robolectric tests of app start-up: launch builds the launcher activity named in the manifest and
 * takes it through its start-up callbacks, and logged searches the captured Android log, both
 * reused by HanaGoogleStoreTest. The tests check what onCreate sets up, the Amazon purchase
 * callback, the catalogue held by StoreInfo and rewarding by product id.
 */
package com.eldetra.wizardofoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseResponse.PurchaseRequestStatus;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.soomla.store.IStoreAssets;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SlotsAndroidTest {

    /** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER entry, through create, start and resume. */
    @SuppressWarnings("unchecked")
    static ActivityController<SlotsAndroid> launch() throws Exception {
        // Taking the class from the manifest's launch intent makes these tests fail if the
        // manifest names another launcher; the unchecked cast does not check it, so a wrong class
        // surfaces as a ClassCastException where the result is used as SlotsAndroid.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<SlotsAndroid> launcher = (Class<SlotsAndroid>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate and resume, and makes the activity visible.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    static boolean logged(String tag, String text) {
        // Substring match over every line logged under the tag, so callers can look for a fragment
        // such as a response code.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void startOpensStoreAndGetsAmazonUserId() throws Exception {
        SlotsAndroid activity = launch().get();
        assertSame(activity, SlotsAndroid.activityInst);
        assertEquals("com.eldetra.wizardofoz", activity.getPackageName());
        // Logged by the store once its inventory query at start-up succeeds.
        assertTrue(logged(HanaGoogleStore.TAG, "Query inventory was successful."));
        // The Amazon user id is filled in during launch; the purchasing stub makes one per device
        // and keeps it in its own preferences.
        assertNotNull(activity.amazonIAPUserId);
        assertTrue(logged("Amazon-IAP", "UserId:" + activity.amazonIAPUserId));
    }

    @Test
    public void amazonPurchaseRewardsOnlyWhenSuccessful() throws Exception {
        launch();
        // The app keeps no handle on its Amazon observer, so the test reads the one registered
        // with PurchasingManager from its private static field; renaming sObserver breaks this
        // with NoSuchFieldException.
        Field registered = PurchasingManager.class.getDeclaredField("sObserver");
        registered.setAccessible(true);
        BasePurchasingObserver observer = (BasePurchasingObserver) registered.get(null);
        int gems = HanaGameAssets.GEMS_CURRENCY.getBalance();
        Receipt receipt = new Receipt(HanaGameAssets.GEMS_PACK_2_PRODUCT_ID);
        observer.onPurchaseResponse(new PurchaseResponse(PurchaseRequestStatus.FAILED, receipt));
        assertEquals(gems, HanaGameAssets.GEMS_CURRENCY.getBalance());
        // Only the successful response adds gems2's 33 gems and logs its 2.99 USD price.
        observer.onPurchaseResponse(new PurchaseResponse(PurchaseRequestStatus.SUCCESSFUL, receipt));
        assertEquals(gems + 33, HanaGameAssets.GEMS_CURRENCY.getBalance());
        assertTrue(logged("AppEventsLogger", "purchase 2.99 USD"));
    }

    @Test
    public void storeKnowsTheGameCatalogue() throws Exception {
        launch();
        IStoreAssets assets = StoreInfo.getInstance().getStoreAssets();
        assertTrue(assets instanceof HanaGameAssets);
        assertEquals(2, assets.getVirtualCurrencies().length);
        assertEquals(15, assets.getVirtualCurrencyPacks().length);
        assertEquals(0, assets.getVirtualGoods().length);
        assertEquals(1, assets.getVirtualCategories().length);
        // getPackByGoogleProductId returns the first pack with a matching id, so assertSame also
        // proves every product id is unique: with two packs on one id, the second would map back
        // to the first.
        for (VirtualCurrencyPack pack : assets.getVirtualCurrencyPacks()) {
            assertSame(pack, StoreInfo.getInstance().getPackByGoogleProductId(pack.getProductId()));
        }
        VirtualCurrencyPack coins6 = StoreInfo.getInstance().getPackByGoogleProductId("com.eldetra.wizardofoz.coins6");
        assertEquals("Coins", coins6.getCurrency().getName());
        assertEquals(500000, coins6.getCurrencyAmount());
        assertEquals(99.99, coins6.getPrice(), 0);
        VirtualCurrencyPack newbie = StoreInfo.getInstance().getPackByGoogleProductId("com.eldetra.wizardofoz.newbiepack");
        assertEquals("Gems", newbie.getCurrency().getName());
        assertEquals(50, newbie.getCurrencyAmount());
        assertEquals(2.99, newbie.getPrice(), 0);
    }

    @Test
    public void rewardGivesThePackOrNothingForAnUnknownProduct() throws Exception {
        SlotsAndroid activity = launch().get();
        int coins = HanaGameAssets.COINS_CURRENCY.getBalance();
        int gems = HanaGameAssets.GEMS_CURRENCY.getBalance();
        activity.store.provideProduct2User("com.eldetra.wizardofoz.coins0");
        assertEquals(coins + 2200, HanaGameAssets.COINS_CURRENCY.getBalance());
        assertTrue(logged("AppEventsLogger", "purchase 1.99 USD"));
        // An unknown product changes no balance but is still logged, at 1.0 USD with its id as
        // content id.
        activity.store.provideProduct2User("com.eldetra.wizardofoz.unknown");
        assertEquals(coins + 2200, HanaGameAssets.COINS_CURRENCY.getBalance());
        assertEquals(gems, HanaGameAssets.GEMS_CURRENCY.getBalance());
        assertTrue(logged("AppEventsLogger", "purchase 1.0 USD Bundle[{fb_content_id=com.eldetra.wizardofoz.unknown}]"));
    }
}
