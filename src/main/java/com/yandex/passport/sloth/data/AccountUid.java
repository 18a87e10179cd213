/*
 * Pairs an environment with a long uid to satisfy AccountInfo, exposing both through getters and
 * printing only the number.
 */
package com.yandex.passport.sloth.data;

import com.yandex.passport.common.account.AccountInfo;
import com.yandex.passport.common.account.Environment2;

import org.jetbrains.annotations.NotNull;

/**
 * Uid value bound to its environment; prints as the bare value.
 */
public final class AccountUid implements AccountInfo {
    @NotNull
    public final Environment2 environment;
    public final long uidValue;

    public AccountUid(Environment2 environment, long uidValue) {
        this.environment = environment;
        this.uidValue = uidValue;
    }

    @Override
    @NotNull
    public final Environment2 getEnvironment() {
        return this.environment;
    }

    @Override
    public final long getValue() {
        return this.uidValue;
    }

    @Override
    @NotNull
    public final String toString() {
        // The environment is left out, so equal numbers from different environments print the
        // same; e.g. 42 prints as "42".
        return String.valueOf(this.uidValue);
    }
}
