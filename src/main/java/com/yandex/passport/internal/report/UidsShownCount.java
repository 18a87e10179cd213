/*
 * Report parameter "uids_shown_count" that is always enabled and carries an int converted to text.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class UidsShownCount implements ReportParam {

    @NotNull
    public final String value;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "uids_shown_count";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }

    public UidsShownCount(int value) {
        // Decimal text fixed at construction, for example 3 becomes "3".
        this.value = String.valueOf(value);
    }
}
