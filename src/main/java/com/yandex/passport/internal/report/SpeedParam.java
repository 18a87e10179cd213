/*
 * Holds a long speed as decimal text in a report parameter that is always enabled.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class SpeedParam implements ReportParam {

    @NotNull
    public final String value;

    /**
     * String.valueOf(long) keeps the full long range, so 3000000000 becomes "3000000000" without
     * passing through an int.
     */
    public SpeedParam(long speed) {
        value = String.valueOf(speed);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "speed";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }
}
