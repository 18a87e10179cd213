// Stands in for the maker's ads SDK (its internals are not in the tree), under its shrunk names;
// only the members the app calls.
package com.yandex.mobile.ads.impl;

import com.monetization.ads.common.AdImpressionData;

/** Hands the impression data of a shown ad to its listener. */
public final class bg1 {
    public interface Listener {
        void onImpression(AdImpressionData impressionData);
    }

    public final Listener listener;

    public bg1(Listener listener) {
        this.listener = listener;
    }

    /** The posted delivery of {@code impressionData}. */
    public static void b(bg1 owner, AdImpressionData impressionData) {
        owner.listener.onImpression(impressionData);
    }
}
