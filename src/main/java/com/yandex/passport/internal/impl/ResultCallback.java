/*
 * Reports cancellation through onCancel and failures through onError, which receives a
 * RuntimeException.
 */
package com.yandex.passport.internal.impl;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback {

    void onCancel();

    void onError(@NotNull RuntimeException error);
}
