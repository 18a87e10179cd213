package com.yandex.passport.common.analytics;

import time.TimeValues;

public final class AnalyticsConstants {
    public static final long sdkVersion;

    static {
        // Built from the parts 0, 10, 0, 11 by TimeValues.create.
        sdkVersion = TimeValues.create(0, 10, 0, 11);
    }
}
