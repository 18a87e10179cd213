/*
 * Supplies a report parameter whose name and value are fixed string literals, shared through one
 * static INSTANCE and always enabled.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class AmVersionParam implements ReportParam {

    @NotNull
    public static final AmVersionParam INSTANCE = new AmVersionParam();

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "am_version";
    }

    @NotNull
    @Override
    public final String getValue() {
        return "7.42.1";
    }
}
