/*
 * Defines a single coroutine-style operation on a MasterAccount that takes the caller's
 * continuation and returns either its result or a suspension marker.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.internal.account.MasterAccount;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public interface TokenUpdater {
    Object update(@NotNull MasterAccount masterAccount, @NotNull ContinuationImpl continuation);
}
