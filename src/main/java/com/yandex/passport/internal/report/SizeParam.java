/*
 * Holds an int size as decimal text in a report parameter that is always enabled.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class SizeParam implements ReportParam {

    @NotNull
    public final String value;

    /**
     * The value is converted once with String.valueOf, so 1024 becomes "1024" and -5 becomes "-5".
     */
    public SizeParam(int size) {
        value = String.valueOf(size);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "size";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }
}
