package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.account.Environment;

import org.jetbrains.annotations.NotNull;

public interface AccountDataProvider {
    /**
     * Every getter takes an environment and must return non-null text.
     */
    @NotNull
    public abstract String getAccountField(@NotNull Environment environment, @NotNull String name);

    @NotNull
    public abstract String getEmail(@NotNull Environment environment);

    @NotNull
    public abstract String getLocalizedField(@NotNull Environment environment);

    @NotNull
    public abstract String getLogin(@NotNull Environment environment);

    @NotNull
    public abstract String getPhone(@NotNull Environment environment, @NotNull String value);
}
