/*
 * Supplies the current time as a long; SystemTimeProvider returns epoch milliseconds.
 */
package com.yandex.passport.common;

public interface TimeProvider {
    long now();
}
