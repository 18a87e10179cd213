package com.yandex.mobile.ads.impl;

/**
 * The size of an ad, in dp, and how it may stretch. In Java, so that callers may read both
 * {@code getSizeType()} and the property {@code sizeType}.
 */
public interface AdSizeInfo {

    int getWidth();

    int getHeight();

    SizeType getSizeType();

    enum SizeType {
        FIXED,
        FLEXIBLE,
        MATCH_PARENT,
        FULLSCREEN,
    }
}
