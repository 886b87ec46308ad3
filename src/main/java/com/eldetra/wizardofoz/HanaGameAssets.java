package com.eldetra.wizardofoz;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCategory;
import com.soomla.store.domain.data.VirtualCurrency;
import com.soomla.store.domain.data.VirtualCurrencyPack;
import com.soomla.store.domain.data.VirtualGood;

/**
 * This class defines the game's assets, i.e. virtual currencies, currency
 * packs and categories. It is an implementation of {@link IStoreAssets}.
 */
public class HanaGameAssets implements IStoreAssets {
	
    public static final String publicKey = 
    	"YOUR_BASE64_ENCODED_PUBLIC_KEY";            
	
    /** Virtual Currencies **/
    public static final String COINS_CURRENCY_ITEM_ID          = "currency_coins";
    public static final VirtualCurrency COINS_CURRENCY = new VirtualCurrency(
            "Coins",                          			// name
            "",                                                   // description
            COINS_CURRENCY_ITEM_ID                          // item id
    );
    
    public static final String GEMS_CURRENCY_ITEM_ID          = "currency_gems";
    public static final VirtualCurrency GEMS_CURRENCY = new VirtualCurrency(
            "Gems",                          			// name
            "",                                                   // description
            GEMS_CURRENCY_ITEM_ID                          // item id
    );

    /** Virtual Currency Packs **/
    public static final String COINS_PACK_1_PRODUCT_ID = "com.eldetra.wizardofoz.coins0";
    
    /** Virtual Currency Packs **/
    public static final String COINS_PACK_2_PRODUCT_ID = "com.eldetra.wizardofoz.coins2";
    
    /** Virtual Currency Packs **/
    public static final String COINS_PACK_3_PRODUCT_ID = "com.eldetra.wizardofoz.coins3";
    
    /** Virtual Currency Packs **/
    public static final String COINS_PACK_4_PRODUCT_ID = "com.eldetra.wizardofoz.coins4";
    
    /** Virtual Currency Packs **/
    public static final String COINS_PACK_5_PRODUCT_ID = "com.eldetra.wizardofoz.coins5";
    
    /** Virtual Currency Packs **/
    public static final String COINS_PACK_6_PRODUCT_ID = "com.eldetra.wizardofoz.coins6";
    
    public static final VirtualCurrencyPack COINS_PACK_1 = new VirtualCurrencyPack(
            "2200 Coins",                           	// name
            "2200 Coins to speed up game play.",     		// description
            "coins_1",                                 // item id
             COINS_PACK_1_PRODUCT_ID,  
             1.99,                                   	//price
            2200,                                    	// number of currencies
            COINS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack COINS_PACK_2 = new VirtualCurrencyPack(
            "7200 Coins",                           	// name
            "7200 Coins to speed up game play.",     		// description
            "coins_2",                                 // item id
            COINS_PACK_2_PRODUCT_ID,  
            4.99,                                   	//price
            7200,                                    	// number of currencies
            COINS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack COINS_PACK_3 = new VirtualCurrencyPack(
            "18200 Coins",                           	// name
            "18200 Coins to speed up game play.",     		// description
            "coins_3",                                 // item id
            COINS_PACK_3_PRODUCT_ID,  
            9.99,                                   	//price
            18200,                                    	// number of currencies
            COINS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack COINS_PACK_4 = new VirtualCurrencyPack(
            "45000 Coins",                           	// name
            "45000 Coins to speed up game play.",     		// description
            "coins_4",                                 // item id
            COINS_PACK_4_PRODUCT_ID,  
            19.99,                                   	//price
            45000,                                    	// number of currencies
            COINS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack COINS_PACK_5 = new VirtualCurrencyPack(
            "180000 Coins",                           	// name
            "180000 Coins to speed up game play.",     		// description
            "coins_5",                                 // item id
            COINS_PACK_5_PRODUCT_ID,  
            49.99,                                   	//price
            180000,                                    	// number of currencies
            COINS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack COINS_PACK_6 = new VirtualCurrencyPack(
            "500000 Coins",                           	// name
            "500000 Coins to speed up game play.",     		// description
            "coins_6",                                 // item id
            COINS_PACK_6_PRODUCT_ID,  
            99.99,                                   	//price
            500000,                                    	// number of currencies
            COINS_CURRENCY							// the currency associated with this pack
    );
    
    /** Virtual Currency Packs **/
    public static final String GEMS_PACK_1_PRODUCT_ID = "com.eldetra.wizardofoz.gems1";
    
    /** Virtual Currency Packs **/
    public static final String GEMS_PACK_2_PRODUCT_ID = "com.eldetra.wizardofoz.gems2";
    
    /** Virtual Currency Packs **/
    public static final String GEMS_PACK_3_PRODUCT_ID = "com.eldetra.wizardofoz.gems3";
    
    /** Virtual Currency Packs **/
    public static final String GEMS_PACK_4_PRODUCT_ID = "com.eldetra.wizardofoz.gems4";
    
    /** Virtual Currency Packs **/
    public static final String GEMS_PACK_5_PRODUCT_ID = "com.eldetra.wizardofoz.gems5";
    
    /** Virtual Currency Packs **/
    public static final String GEMS_PACK_6_PRODUCT_ID = "com.eldetra.wizardofoz.gems6";
  
    /** Virtual Currency Packs **/
    public static final String GEMS_PACK_PROMONEWBIE_PRODUCT_ID = "com.eldetra.wizardofoz.newbiepack";
    
    /** Virtual Currency Packs **/
    public static final String GEMS_PACK_PROMO1_PRODUCT_ID = "com.eldetra.wizardofoz.promotion1";
    
    /** Virtual Currency Packs **/
    public static final String GEMS_PACK_PROMO2_PRODUCT_ID = "com.eldetra.wizardofoz.promotion2";
    
    public static final VirtualCurrencyPack GEMS_PACK_1 = new VirtualCurrencyPack(
            "10 Gems",                           		// name
            "10 Gems to speed up game play.",     		// description
            "gems_1",                                 // item id
             GEMS_PACK_1_PRODUCT_ID,  
             0.99,                                   	//price
            10,                                    	// number of currencies
            GEMS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack GEMS_PACK_2 = new VirtualCurrencyPack(
            "33 Gems",                           	// name
            "33 Gems to speed up game play.",     		// description
            "gems_2",                                 // item id
            GEMS_PACK_2_PRODUCT_ID,  
            2.99,                                   	//price
            33,                                    	// number of currencies
            GEMS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack GEMS_PACK_3 = new VirtualCurrencyPack(
            "84 Gems",                           	// name
            "84 Gems to speed up game play.",     		// description
            "gems_3",                                 // item id
            GEMS_PACK_3_PRODUCT_ID,  
            6.99,                                   	//price
            84,                                    	// number of currencies
            GEMS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack GEMS_PACK_4 = new VirtualCurrencyPack(
            "169 Gems",                           	// name
            "169 Gems to speed up game play.",     		// description
            "gems_4",                                 // item id
            GEMS_PACK_4_PRODUCT_ID,  
            12.99,                                   	//price
            169,                                    	// number of currencies
            GEMS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack GEMS_PACK_5 = new VirtualCurrencyPack(
            "350 Gems",                           	// name
            "350 Gems to speed up game play.",     		// description
            "gems_5",                                 // item id
            GEMS_PACK_5_PRODUCT_ID,  
            24.99,                                   	//price
            350,                                    	// number of currencies
            GEMS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack GEMS_PACK_6 = new VirtualCurrencyPack(
            "750 Gems",                           	// name
            "750 Gems to speed up game play.",     		// description
            "gems_6",                                 // item id
            GEMS_PACK_6_PRODUCT_ID,  
            49.99,                                   	//price
            750,                                    	// number of currencies
            GEMS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack GEMS_PACK_PROMONEWBIE = new VirtualCurrencyPack(
            "50 Gems",                           	// name
            "50 Gems to speed up game play.",     		// description
            "gems_newbie",                             // item id
            GEMS_PACK_PROMONEWBIE_PRODUCT_ID,  
            2.99,                                   	//price
            50,                                    	// number of currencies
            GEMS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack GEMS_PACK_PROMO1 = new VirtualCurrencyPack(
            "60 Gems",                           	// name
            "60 Gems to speed up game play.",     		// description
            "gems_5",                                 // item id
            GEMS_PACK_PROMO1_PRODUCT_ID,  
            19.99,                                   	//price
            60,                                    	// number of currencies
            GEMS_CURRENCY							// the currency associated with this pack
    );
    
    public static final VirtualCurrencyPack GEMS_PACK_PROMO2 = new VirtualCurrencyPack(
            "350 Gems",                           	// name
            "350 Gems to speed up game play.",     		// description
            "gems_6",                                 // item id
            GEMS_PACK_PROMO2_PRODUCT_ID,  
            99.99,                                   	//price
            350,                                    	// number of currencies
            GEMS_CURRENCY							// the currency associated with this pack
    );
    
    /** Virtual Categories **/
    // The game uses one single category.
    public static final VirtualCategory GENERAL_CATEGORY = new VirtualCategory(
            "General", 0
    );
    
	/** The prefix for the product ids. */
	public static final String prefix = "com.eldetra.wizardofoz";
	    
    
	/** The IStoreAssets implementation, which lets the store know the game's assets. */
	@Override
	public VirtualCurrency[] getVirtualCurrencies() {
		return new VirtualCurrency[]{COINS_CURRENCY, GEMS_CURRENCY};
	}
	@Override
	public VirtualCurrencyPack[] getVirtualCurrencyPacks() {
		return new VirtualCurrencyPack[]{COINS_PACK_1, COINS_PACK_2, COINS_PACK_3, COINS_PACK_4, COINS_PACK_5, COINS_PACK_6
				,GEMS_PACK_1, GEMS_PACK_2, GEMS_PACK_3, GEMS_PACK_4, GEMS_PACK_5, GEMS_PACK_6,GEMS_PACK_PROMONEWBIE,GEMS_PACK_PROMO1,GEMS_PACK_PROMO2
				};
	}
	@Override
	public VirtualGood[] getVirtualGoods() {
		// The game has no virtual goods, so this returns an empty array.
		return new VirtualGood[]{};
	}
	@Override
	public VirtualCategory[] getVirtualCategories() {
		return new VirtualCategory[]{GENERAL_CATEGORY};
	}
	@Override
	public GoogleMarketItem[] getGoogleManagedItems()
	{
		return new GoogleMarketItem[]{};
	}

}
