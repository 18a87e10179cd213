/*
 * Contract for looking up account strings per environment: every method takes an Environment2,
 * returns a non-null String and does not suspend; two take an extra field name or value.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.Environment2;

import org.jetbrains.annotations.NotNull;

public interface AccountDataProvider {
    @NotNull
    public abstract String getAccountField(@NotNull Environment2 environment, @NotNull String name);

    @NotNull
    public abstract String getEmail(@NotNull Environment2 environment);

    @NotNull
    public abstract String getLocalizedField(@NotNull Environment2 environment, @NotNull String value);

    @NotNull
    public abstract String getLogin(@NotNull Environment2 environment);

    @NotNull
    public abstract String getPhone(@NotNull Environment2 environment);
}
