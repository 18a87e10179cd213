package com.yandex.passport.internal.network.backend;

import com.yandex.passport.common.account.MasterToken;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes a non-null master token.
 */
public interface MasterTokenHolder {
    @NotNull
    MasterToken getMasterToken();
}
