// Plain stand-in for Facebook's app-events logger, an ad-measurement service (its SDK needs an app id and the
// network): each purchase is written to the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i("AppEventsLogger", "purchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}
