// Stand-in for the maker's AppMetrica SDK (not the real SDK): reads the active SIM subscriptions
// (shrunk name bn).
package io.appmetrica.analytics.impl;

import android.annotation.SuppressLint;
import android.telephony.SubscriptionManager;

public final class bn {
    @SuppressLint("MissingPermission")
    public static Object b(SubscriptionManager manager) {
        return manager.getActiveSubscriptionInfoList();
    }
}
