/*
 * Holds two pixel sizes computed once when the class loads: baseSize from 44 dp, and extendedSize,
 * which adds 4 dp more.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import dimens.DimenUtils;

public final class RoundaboutConstants {
    public static final int baseSize;
    public static final int extendedSize;

    static {
        int size = DimenUtils.dpToPx(44);
        baseSize = size;
        extendedSize = DimenUtils.dpToPx(4) + size;
        // Results are not used.
        DimenUtils.dpToPx(24);
        DimenUtils.dpToPx(24);
    }
}
