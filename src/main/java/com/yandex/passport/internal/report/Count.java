/*
 * Report parameter named "count" that is always enabled and carries an int converted to text.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class Count implements ReportParam {

    @NotNull
    public final String value;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "count";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }

    public Count(int value) {
        // Decimal text fixed at construction, for example 0 becomes "0".
        this.value = String.valueOf(value);
    }
}
