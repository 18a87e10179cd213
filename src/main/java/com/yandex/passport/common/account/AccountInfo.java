/*
 * Describes an account by its non-null environment and a long value.
 */
package com.yandex.passport.common.account;

import org.jetbrains.annotations.NotNull;

public interface AccountInfo {
    @NotNull
    Environment2 getEnvironment();

    long getValue();
}
