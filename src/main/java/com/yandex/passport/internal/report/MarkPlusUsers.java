/*
 * Report parameter "mark_plus_users" that is always enabled and carries a boolean as its text
 * value.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class MarkPlusUsers implements ReportParam {

    @NotNull
    public final String value;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "mark_plus_users";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }

    public MarkPlusUsers(boolean value) {
        // String.valueOf gives exactly "true" or "false", fixed at construction.
        this.value = String.valueOf(value);
    }
}
