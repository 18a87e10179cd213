package com.yandex.passport.common.analytics;

import time.TimeUtils;

public final class AnalyticsConstants {
    public static final long sdkVersion;

    static {
        // Built from the parts 0, 10, 0, 11 by TimeUtils.fromParts.
        sdkVersion = TimeUtils.fromParts(0, 10, 0, 11);
    }
}
