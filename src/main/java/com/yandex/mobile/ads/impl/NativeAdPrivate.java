package com.yandex.mobile.ads.impl;

import androidx.annotation.Nullable;

import com.yandex.mobile.ads.nativeads.NativeAdAssets;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

/** The SDK's own native ad, as its loaders hand it on (in Java, so that callers may read both getInfo() and info). */
public interface NativeAdPrivate {

    /** The ad's tracking info, or null when it has none. */
    @Nullable
    String getInfo();

    /** What the ad shows, handed on by its public form (NativeAdBulkBridge). */
    NativeAdAssets getAdAssets();

    /** Puts the ad's assets into the views that the binder names. */
    void bindNativeAd(NativeAdViewBinder binder);

    /** Puts the ad's assets into the ad view of a slider's place (the binding names the div view and the place). */
    default void bindNativeAd(AssetsNativeAdViewProvider viewProvider, DivViewBinding binding)
            throws NativeAdBindingException {
        bindNativeAd(new NativeAdViewBinder.Builder(viewProvider.getExtendedNativeAdView()).build());
    }
}
