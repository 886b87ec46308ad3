/*
 * Robolectric tests of Google Play purchases: each drives buyConsumableItem through the billing
 * helper's purchase screen and activity result, then checks balances, logs, dialogs and toasts. A
 * paid purchase stays owned in the helper's "iab_owned" preferences until consumed, and rewarded
 * order ids are flagged in the activity's preferences, which together keep an owned order from
 * paying twice, also across a restart. Balances are compared with a value read at each test's
 * start.
 */
package com.eldetra.wizardofoz;

import static com.eldetra.wizardofoz.SlotsAndroidTest.launch;
import static com.eldetra.wizardofoz.SlotsAndroidTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HanaGoogleStoreTest {
    static final String COINS2 = "com.eldetra.wizardofoz.coins2";

    /**
     * Builds the INAPP_PURCHASE_DATA JSON with the three fields Purchase reads; values are pasted
     * in unescaped, so they must not hold double quotes or backslashes.
     */
    static String purchaseData(String sku, String orderId, String payload) {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + sku + "\",\"developerPayload\":\"" + payload + "\"}";
    }

    /** Buys through the store and plays Play's purchase screen, which returns the given result. */
    static void buy(SlotsAndroid activity, String sku, int resultCode, Intent data) {
        activity.store.buyConsumableItem(sku);
        // This is null when no screen was started, as for a SKU still owned, and the next line
        // then throws NullPointerException; use buy only for SKUs not owned.
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HanaGoogleStore.RC_REQUEST, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
    }

    static void buyPaid(SlotsAndroid activity, String orderId, String payload) {
        buy(activity, COINS2, Activity.RESULT_OK,
                new Intent().putExtra("INAPP_PURCHASE_DATA", purchaseData(COINS2, orderId, payload)));
    }

    static int coins() {
        return HanaGameAssets.COINS_CURRENCY.getBalance();
    }

    @Test
    public void buyPackRewardsOnceAndConsumes() throws Exception {
        SlotsAndroid activity = launch().get();
        int before = coins();
        buyPaid(activity, "GPA.1", HanaGoogleStore.mPayload);
        assertEquals(before + 7200, coins());
        // coins2 pays 7200 coins and is logged at 4.99 USD.
        assertTrue(activity.getPreferences(Activity.MODE_PRIVATE).getBoolean("GPA.1", false));
        assertTrue(logged("AppEventsLogger", "purchase 4.99 USD Bundle[{fb_content_id=" + COINS2 + "}]"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchase succeeded", shadowOf(dialog).getTitle());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click left queued on the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged(HanaGoogleStore.TAG, "Consumption successful"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 7200, coins());
    }

    @Test
    public void unpaidOrForeignPurchasesRewardNothing() throws Exception {
        SlotsAndroid activity = launch().get();
        int before = coins();
        // A cancelled screen maps to the helper's user-cancelled result, and RESULT_OK without
        // data maps to a bad response; neither carries a purchase.
        buy(activity, COINS2, Activity.RESULT_CANCELED, null);
        assertTrue(logged(HanaGoogleStore.TAG, "Error purchasing: IabResult"));
        buy(activity, COINS2, Activity.RESULT_OK, null);
        // The helper records this purchase as owned, but its payload is not mPayload, so the store
        // refuses it.
        buyPaid(activity, "GPA.2", "someone else's payload");
        assertTrue(logged(HanaGoogleStore.TAG, "Authenticity verification failed"));
        assertEquals(before, coins());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.store.handleActivityResult(1, Activity.RESULT_OK, null));
    }

    @Test
    public void alreadyOwnedIsConsumedWithoutSecondReward() throws Exception {
        SlotsAndroid activity = launch().get();
        int before = coins();
        // The dialog is never confirmed, so GPA.3 stays owned in the helper; the log is cleared so
        // the checks below see only the second attempt.
        buyPaid(activity, "GPA.3", HanaGoogleStore.mPayload);
        ShadowLog.clear();

        // Owned SKU: the helper answers response 7 without a screen, and the store skips the
        // already-rewarded GPA.3 yet still shows the order-processed toast.
        activity.store.buyConsumableItem(COINS2);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(logged(HanaGoogleStore.TAG, "(response: 7)"));
        assertTrue(logged(HanaGoogleStore.TAG, "orderid: GPA.3 has been provided before. Skipped"));
        assertEquals("Order processed.", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 7200, coins());
    }

    @Test
    public void restartRewardsOnlyUnrewardedOwnedPurchasesAndConsumesAll() throws Exception {
        ActivityController<SlotsAndroid> first = launch();
        int coins = coins();
        int gems = HanaGameAssets.GEMS_CURRENCY.getBalance();
        buyPaid(first.get(), "GPA.4", HanaGoogleStore.mPayload);
        // Destroying the activity closes the store; GPA.4 is still owned because its dialog was
        // never confirmed.
        first.pause().stop().destroy();
        assertTrue(logged(HanaGoogleStore.TAG, "Destroying helper."));
        // Play still holds a paid gems2 order that the app never heard of
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("iab_owned", Context.MODE_PRIVATE).edit().putString(
                HanaGameAssets.GEMS_PACK_2_PRODUCT_ID,
                purchaseData(HanaGameAssets.GEMS_PACK_2_PRODUCT_ID, "GPA.5", HanaGoogleStore.mPayload)).commit();
        ShadowAlertDialog.reset();

        // The new launch queries owned purchases: GPA.5 pays 33 gems, GPA.4 pays nothing more, and
        // both are consumed, leaving iab_owned empty.
        SlotsAndroid second = launch().get();
        assertEquals(coins + 7200, coins());
        assertEquals(gems + 33, HanaGameAssets.GEMS_CURRENCY.getBalance());
        assertEquals("Purchase succeeded", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(app.getSharedPreferences("iab_owned", Context.MODE_PRIVATE).getAll().isEmpty());
        // False, because GPA.4's provided flag lives in preferences that outlive the first
        // activity.
        assertFalse(second.store.provideProduct2UserNoDuplicate(COINS2, "GPA.4"));
    }
}
