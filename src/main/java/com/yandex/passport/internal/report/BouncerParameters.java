/*
 * Wraps a bouncer-model parameters object as a report parameter named "bouncer_parameters" that is
 * always enabled and whose value is a text description built once in the constructor.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BouncerParameters implements ReportParam {

    @NotNull
    public final String value;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "bouncer_parameters";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }

    public BouncerParameters(@Nullable com.yandex.passport.internal.ui.bouncer.model.BouncerParameters value) {
        // A null argument, or a null description, falls back to the literal string "null", so
        // getValue never returns null.
        String obj = value != null ? com.yandex.passport.internal.ui.bouncer.model.BouncerDescriptionsKt.describeBouncerParameters(value) : null;
        if (obj != null) {
            this.value = obj;
        } else {
            this.value = "null";
        }
    }
}
