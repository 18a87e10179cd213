/*
 * Carries a long uid as decimal text in a report parameter that is always enabled.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class UidDisabledAutologinParam implements ReportParam {

    @NotNull
    public final String value;

    /**
     * The uid is converted once with String.valueOf(long), so 42 becomes "42" and the full long
     * range is kept.
     */
    public UidDisabledAutologinParam(long uid) {
        value = String.valueOf(uid);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "uid_disabled_autologin";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }
}
