package com.yandex.passport.common.account;

import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

/**
 * Anything that can report the Uid of its account.
 */
public interface AccountUidHolder {
    @NotNull
    Uid getUid();
}
