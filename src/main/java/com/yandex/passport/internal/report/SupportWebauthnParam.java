/*
 * Records a boolean webauthn support flag as text in a report parameter that is always enabled.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class SupportWebauthnParam implements ReportParam {

    @NotNull
    public final String value;

    /**
     * String.valueOf yields "true" or "false", computed once here so every getValue call returns
     * the same string.
     */
    public SupportWebauthnParam(boolean supportWebauthn) {
        value = String.valueOf(supportWebauthn);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "support_webauthn";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }
}
