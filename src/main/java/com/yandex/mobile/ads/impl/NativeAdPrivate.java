package com.yandex.mobile.ads.impl;

import androidx.annotation.Nullable;

/** The SDK's own native ad, as its loaders hand it on (in Java, so that callers may read both getInfo() and info). */
public interface NativeAdPrivate {

    /** The ad's tracking info, or null when it has none. */
    @Nullable
    String getInfo();
}
