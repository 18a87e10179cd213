// Stands in for the maker's ads SDK (its internals are not in the tree), under its shrunk names;
// only the members the app calls.
package com.monetization.ads.common;

/** The impression data of a shown ad, as the server sent it. */
public final class AdImpressionData {
    private final String rawData;

    public AdImpressionData(String rawData) {
        this.rawData = rawData;
    }

    public String getRawData() {
        return rawData;
    }
}
