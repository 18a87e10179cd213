/*
 * Exposes two non-null strings, a primary and a secondary one.
 */
package com.yandex.passport.common.common;

import org.jetbrains.annotations.NotNull;

public interface CommonConfig {
    @NotNull
    String getPrimary();

    @NotNull
    String getSecondary();
}
