package com.yandex.mobile.ads.impl;

import android.content.Context;

import java.util.Locale;

/**
 * The size of an ad, in dp, and how it may stretch. In Java, so that callers may read both
 * {@code getSizeType()} and the property {@code sizeType}.
 */
public interface AdSizeInfo {

    int getWidth();

    int getHeight();

    SizeType getSizeType();

    /** The width in pixels on the given context's screen. */
    default int widthPx(Context context) {
        return Math.round(getWidth() * context.getResources().getDisplayMetrics().density);
    }

    /** The height in pixels on the given context's screen. */
    default int heightPx(Context context) {
        return Math.round(getHeight() * context.getResources().getDisplayMetrics().density);
    }

    /** The least and the most width and height, in pixels, that the ad may take on the context's screen: its own size. */
    default int getMinWidth(Context context) {
        return widthPx(context);
    }

    default int getMinHeight(Context context) {
        return heightPx(context);
    }

    default int getMaxWidth(Context context) {
        return widthPx(context);
    }

    default int getMaxHeight(Context context) {
        return heightPx(context);
    }

    enum SizeType {
        FIXED,
        FLEXIBLE,
        MATCH_PARENT,
        FULLSCREEN;

        /** The size type's name in reports, in lower case. */
        public String getValue() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
