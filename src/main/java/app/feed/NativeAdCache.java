package app.feed;

import com.yandex.mobile.ads.nativeads.NativeAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Ads are keyed by an integer, with one ad per key; a new put replaces the old one.
 */
public final class NativeAdCache {
    @NotNull
    public final HashMap<Integer, NativeAd> nativeAds;

    public NativeAdCache() {
        this.nativeAds = new HashMap<>();
    }
}
