// Stand-in for the soomla store library (not served for Maven): a virtual currency and the user's balance of it.
package com.soomla.store.domain.data;

public class VirtualCurrency {
    private final String mName;
    private int mBalance;

    public VirtualCurrency(String name, String description, String itemId) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public int getBalance() {
        return mBalance;
    }

    public void add(int amount) {
        mBalance += amount;
    }
}
