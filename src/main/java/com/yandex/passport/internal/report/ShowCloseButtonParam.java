/*
 * Stores a boolean as text in a report parameter that is always enabled.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class ShowCloseButtonParam implements ReportParam {

    @NotNull
    public final String value;

    /**
     * String.valueOf turns true into "true" and false into "false" once here, and getValue returns
     * that stored string on every call.
     */
    public ShowCloseButtonParam(boolean showCloseButton) {
        value = String.valueOf(showCloseButton);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "show_close_button";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }
}
