/*
 * Runs Google Play consumable in-app purchases for an activity through IabHelper. openStore
 * creates the helper and, once setup succeeds, queries the inventory. buyConsumableItem launches a
 * purchase carrying a fixed developer payload, and handleActivityResult feeds the activity result
 * back to the helper. The purchase, inventory and consume listeners each credit only purchases
 * whose payload matches, and they consume them in turn. Each order ID is recorded in the
 * activity's preferences so that it is credited only once, even when several paths reach the same
 * order. The listeners share mHelper and a single progress dialog.
 */
package com.eldetra.wizardofoz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.soomla.store.StoreEventHandlers;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class HanaGoogleStore
{
    static final String TAG = "HanaGoogleStore";

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 12388;

	 // We will use a fixed developer payload, because we need to verify ourselves for consumable item
    static final String mPayload = "iwantbillions888";
    
    // The helper object
    private IabHelper mHelper;
    
    /**
     * Application context, used for the helper and for toasts, which need no activity.
     */
    private Context mContext;
    /**
     * Used for dialogs, runOnUiThread and the preferences that record credited orders.
     */
    private Activity mainActivity;
    private String mBase64PublicKey;
    /**
     * Null whenever no wait screen is showing.
     */
    private ProgressDialog iapProgressDialog = null;
    /**
     * The helper is not created here; openStore must run before buyConsumableItem or
     * handleActivityResult, because mHelper is null until then.
     */
    public HanaGoogleStore(Activity slotsAndroid, String base64PublicKey)
    {
    	mainActivity = slotsAndroid;
    	mContext = mainActivity.getApplicationContext();
    	mBase64PublicKey = base64PublicKey;
    }
    
	// Listener that's called after a consumable purchased (buy)
    IabHelper.OnIabPurchaseFinishedListener mConsumablePurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, final Purchase purchase)
        {
    		Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (result.isFailure()) {
                complain("Error purchasing: " + result);
                // A purchase left unconsumed blocks a new purchase of the same SKU. The inventory
                // query credits that purchase if needed and consumes it, which frees the SKU.
                if(result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED)
    	        {
    	        	// ITEM_ALREADY_OWNED
    	        	Log.d(TAG, "Query inventory to get and consume already owned item. Then user can purchase again...");
    	        	mainActivity.runOnUiThread(new Runnable() {
    	    			public void run() {
    	    				setIAPWaitScreen(true, "Please wait", "Processing previous uncompleted order.");
    	    				mHelper.queryInventoryAsync(mGotInventoryListener); 
    	    			}
    	    		});
    	        }
                
                return;
            }
            // A purchase whose payload differs from mPayload is neither credited nor consumed.
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

    		Log.d(TAG, "Purchase successful. Providing to user. Start consuming.");
    		// The credit is given before the dialog, so it does not wait on the user tapping OK.
    		// The order-ID check stops the consume listener from crediting it a second time.
    		provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());

    		// consumeAsync with the multi-consume listener takes a list, so the single purchase is
    		// wrapped in one.
    		final List<Purchase> purchases = new ArrayList<Purchase>();
    		purchases.add(purchase);
    		
    		mainActivity.runOnUiThread(new Runnable() {
    			public void run() {
    				AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
    				builder.setTitle("Purchase succeeded");
    				builder.setMessage("Thank you!");
    				builder.setCancelable(false);
    				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog, int id) {
    						dialog.dismiss();
    						Log.d(TAG, "Start consuming.");
    						// Consumption starts only after the user taps OK;
    						// mConsumeMultiFinishedListener hides this wait screen.
    						setIAPWaitScreen(true, "Processing order", "Please wait...");
    						
    		                try
    		                {
    		                	mHelper.consumeAsync(purchases, mConsumeMultiFinishedListener);
    		                }catch(IllegalStateException e){
    		                	e.printStackTrace();
    		                	Log.w(TAG, "Hana Google Store consume after purchase warning: " + e.toString());
    		                }
    		                catch (Exception e) {
    		                    e.printStackTrace();
    		                    Log.w(TAG, "Hana Google Store consume after purchase warning: " + e.toString());
    		                }
    					}
    				});

    				AlertDialog alert = builder.create();

    				alert.show();
    			}
    		});
        }
    };
    
 // Listener that's called after we finish querying the inventory
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Used both at startup and after an ITEM_ALREADY_OWNED error. It credits and consumes
        // every owned purchase whose payload verifies.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            if (result.isFailure()) {
            	// Hides any wait screen shown by the already-owned path.
            	setIAPWaitScreen(false, null, null);
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");
            // Works only as a flag. It goes from 0 to 1 at the first newly credited order and then
            // counts up on every later verified purchase. Example: A was already credited and B is
            // new, so A leaves it 0 and B makes it 1.
            int rewarded_purchase_count = 0;
            
            final List<Purchase> purchases = new ArrayList<Purchase>();
            
            // Check for items we own. Notice that for each purchase, we check
            // the developer payload to see if it's correct! See
            // verifyDeveloperPayload().
            for(String skuStr : inventory.getAllOwnedSkus()) {
            	Log.d(TAG, skuStr + " is owned, will reward user if it hasn't been rewarded, then consume it");
            	
                Purchase purchase = inventory.getPurchase(skuStr);
                if (purchase != null && verifyDeveloperPayload(purchase)) {
                	
                	purchases.add(purchase);
        			
                	boolean isInserted = provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());
                	if (rewarded_purchase_count > 0 || isInserted)
                		rewarded_purchase_count++;
                }
                else{
                	Log.d(TAG, skuStr + " is owned, but failed to get purchase details or verify developer load");
                }
                
            }
            
            if ( rewarded_purchase_count > 0 )
            	showAlertDialog("Purchase succeeded", "Thank you!");
            
            // Unverified purchases stay owned and are not consumed. When something is consumed,
            // the consume listener hides the wait screen; otherwise it is hidden here.
            if(purchases.size() > 0){
            	mainActivity.runOnUiThread(new Runnable() {
        			public void run() {
        				mHelper.consumeAsync(purchases, mConsumeMultiFinishedListener);
        			}
        		});
            }
            else
            	setIAPWaitScreen(false, null, null);
        }
    };
    
 // Rewards the user for the purchased item and logs the purchase
    public void provideProduct2User(final String purchased_itemSkuStr){

        // Notifies the store event handlers of the purchase, then logs it with the price of the
        // matching currency pack.
        final GoogleMarketItem googleItem;
		try {
			googleItem = new GoogleMarketItem(purchased_itemSkuStr, null);
			StoreEventHandlers.getInstance().onMarketPurchase(googleItem);
			
			String productId = googleItem.getProductId();
	        // Falls back to 1.0 when no pack matches the product ID or the lookup throws.
	        double price = 1.0;
	        try{
	        	VirtualCurrencyPack virtualCurrencyPack = StoreInfo.getInstance().getPackByGoogleProductId(productId);
	        	if(virtualCurrencyPack != null)
	        		price = virtualCurrencyPack.getPrice();
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
	        Bundle params = new Bundle();
	        params.putString("fb_content_id", productId);

	        // Logged in USD with the product ID under fb_content_id.
	        SlotsAndroid.activityInst.fbLogger.logPurchase(
	                BigDecimal.valueOf(price), 
	                Currency.getInstance("USD"),
	                params);
		} catch (Exception e) {
			// Exceptions are logged and not rethrown, so the calling listener carries on.
			e.printStackTrace();
		}
    }
    
 // Listener that's called after we finish consuming purchases
    IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener = new IabHelper.OnConsumeMultiFinishedListener() {
        // purchases and results are parallel lists, so index i of one matches index i of the
        // other.
        public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
        	
        	int successful_purchase_count = 0;
        	int rewarded_purchase_count = 0;
        	
        	setIAPWaitScreen(false, null, null);
        	
        	for(int i=0; i < purchases.size(); i++){
        		Purchase purchase = purchases.get(i);
        		IabResult result = results.get(i);
        		
        		Log.d(TAG, "Consumption callback. Purchase: " + purchase + ", result: " + result);

                if (result.isSuccess()) {
                    // successfully consumed, so make sure the item has been provided to the user
                    Log.d(TAG, "Consumption successful. Try provisioning again in case we failed before");
                    
                    // Credits orders that were consumed but never credited. Orders already
                    // recorded are skipped.
                    boolean isInserted = provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());
                    
                    if (rewarded_purchase_count > 0 || isInserted)
                    	rewarded_purchase_count++;
                    
                    successful_purchase_count++;
                }
                else {
                    complain("Error while consuming: " + result);
                }
        		 
        	 }
             
            // With at least one new credit the user sees a dialog. If every success was already
            // credited, a toast appears instead. If nothing succeeded, the failures are only
            // logged.
            if (successful_purchase_count > 0){
            	if(rewarded_purchase_count > 0)
            		showAlertDialog("Purchase succeeded", "Thank you!");
            	else
            		Toast.makeText(mContext, "Order processed.", Toast.LENGTH_SHORT).show();
            }
            
        }
    };
    
    public void showAlertDialog(final String title, final String message) {
		// Posted to the UI thread, so billing callbacks can call this from any thread.
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setCancelable(false);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

				AlertDialog alert = builder.create();

				alert.show();
			}
		});
    }
    
    /**
     * Only one dialog exists at a time. If it is already built, a new title and message are
     * ignored and it is just shown again. Hiding dismisses the dialog and drops it, so the next
     * show builds a fresh one with the new text.
     */
    public void setIAPWaitScreen(final boolean display,final String title, final String message ) {
    	
    	if(display)
    	{
    		if(iapProgressDialog == null)
    		{
	    		iapProgressDialog = new ProgressDialog(mainActivity);
	    		iapProgressDialog.setTitle(title);
	    		iapProgressDialog.setMessage(message);
	    		iapProgressDialog.setCancelable(false);
	    		iapProgressDialog.setIndeterminate(true);
    		}
    		
    		iapProgressDialog.show();
    		
    	}else
    	{
    		if(iapProgressDialog != null)
    		{
	    		iapProgressDialog.dismiss();
	    		iapProgressDialog = null;
    		}
    	}
    }
    
 // Sets up in-app billing and queries the inventory of owned items
    public void openStore()
    {
        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(mContext, mBase64PublicKey);

        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                
                // On failure nothing more happens, and purchases made later fail in the helper.
                if (!result.isSuccess()) {
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                try 
                {
                    // Credits and consumes any purchases left unconsumed by earlier sessions.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }catch(IllegalStateException e){
                	e.printStackTrace();
                	Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: " + e.toString());
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: " + e.toString());
                }
            }
        });

    }
    
    /** Verifies the developer payload of a purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        // Requires an exact match; a null payload fails.
        if ( payload != null && payload.compareTo(mPayload) == 0)
	     return true;
        else
	     return false;
    }
    
    /** Buy a consumable item. **/
    public void buyConsumableItem(final String itemSkuStr){
    	// launch the purchase UI flow.
        // We will be notified of completion via mConsumablePurchaseFinishedListener
        Log.d(TAG, "Launching purchase flow for consumable item " + itemSkuStr);
        
        // The payload is passed here so that the returned purchase carries it for
        // verifyDeveloperPayload.
        mHelper.launchPurchaseFlow(mainActivity, itemSkuStr, RC_REQUEST, mConsumablePurchaseFinishedListener, mPayload);
    }

    /** Passes an activity result on to the billing helper. **/
    public boolean handleActivityResult(int requestCode, int resultCode,
            Intent data) {
        // The activity should call this from onActivityResult. It returns whether the helper took
        // the result, which is false for other request codes.
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * The order ID is the preference key. It is marked before the credit is given. Example: if the
     * purchase listener and then the consume listener both pass order X, the first call stores
     * true, credits the user and returns true; the second finds true, skips the credit and returns
     * false.
     */
    public boolean provideProduct2UserNoDuplicate(String productIdStr, String orderIdStr){
    	boolean bInserted = false;
    	if (!this.GetBoolPreferences(orderIdStr)) {
            // mark the order as provided
    	    this.SavePreferences(orderIdStr, true);
    	    bInserted = true;
    	    provideProduct2User(productIdStr);
    	    Log.d(TAG, productIdStr + " orderid: "+ orderIdStr + " is just provided");
        }else
    	{
    		Log.d(TAG, productIdStr + " orderid: "+ orderIdStr + " has been provided before. Skipped");
    	}
    	
    	return bInserted;
    }
    
    public void closeStore()
    {
        Log.d(TAG, "Destroying helper.");
        if (mHelper != null) mHelper.dispose();
        // Cleared so that the next openStore creates a new helper.
        mHelper = null;
    }

    void complain(String message) {
        // Errors are only logged; the user is not shown anything here.
        Log.e(TAG, "**** HanaGoogleStore Error: " + message);
    }
    
	 // Save Settings
	public void SavePreferences(String key, boolean value) {
			  // Activity-scoped private preferences, so the order records live with this activity.
			  // commit writes synchronously, and its result is not checked.
			  SharedPreferences sharedPreferences = mainActivity.getPreferences(Activity.MODE_PRIVATE);
			  SharedPreferences.Editor editor = sharedPreferences.edit();
			  editor.putBoolean(key, value);
			  editor.commit();
	}
	// Read Settings
	public boolean GetBoolPreferences(String key) {
			  SharedPreferences sharedPreferences = mainActivity.getPreferences(Activity.MODE_PRIVATE);
			  // An order ID with no entry reads as false, meaning not yet credited.
			  return sharedPreferences.getBoolean(key, false);
	}
		
}
