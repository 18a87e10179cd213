package com.yandex.passport.common;

import logging.LogLevel;
import logging.Logger;
import time.TimeUtils;

/**
 * Wall-clock time, so values can jump if the device clock is changed.
 */
public final class SystemTimeProvider implements TimeProvider {
    @Override
    public final long now() {
        return System.currentTimeMillis();
    }

    /**
     * Current time converted by TimeUtils.fromMillis rather than raw milliseconds.
     */
    public static long timestamp() {
        return TimeUtils.fromMillis(System.currentTimeMillis()).getMillis();
    }

    /**
     * An interrupt ends the sleep early and is logged, and the thread's interrupt flag is
     * restored.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "call: timeout", e);
            }
            Thread.currentThread().interrupt();
        }
    }
}
