/*
 * Report parameter "is_finishing" that is always enabled and carries a boolean as its text value.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class IsFinishing implements ReportParam {

    @NotNull
    public final String value;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "is_finishing";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }

    public IsFinishing(boolean value) {
        // String.valueOf gives exactly "true" or "false", fixed at construction.
        this.value = String.valueOf(value);
    }
}
