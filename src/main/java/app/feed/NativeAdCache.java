package app.feed;

import com.yandex.mobile.ads.nativeads.NativeAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ads are keyed by an integer, with one ad per key; a new put replaces the old one.
 */
public final class NativeAdCache {
    @NotNull
    public final HashMap<Integer, NativeAd> nativeAds;

    public NativeAdCache() {
        this.nativeAds = new HashMap<>();
    }

    /**
     * The ad already shown at this position, or null when none is kept for it.
     */
    @Nullable
    public final NativeAd getCachedNativeAd(int position) {
        return nativeAds.get(position);
    }
}
