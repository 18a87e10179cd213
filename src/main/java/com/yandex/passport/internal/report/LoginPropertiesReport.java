/*
 * Wraps login properties as a report parameter named "login_properties" that is always enabled and
 * whose value is a text description built once in the constructor.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.properties.LoginProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginPropertiesReport implements ReportParam {

    @NotNull
    public final String value;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "login_properties";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }

    public LoginPropertiesReport(@Nullable LoginProperties value) {
        // A null argument, or a null description, falls back to the literal string "null", so
        // getValue never returns null.
        String obj = value != null ? com.yandex.passport.internal.ui.bouncer.model.BouncerDescriptionsKt.describeLoginProperties(value) : null;
        if (obj != null) {
            this.value = obj;
        } else {
            this.value = "null";
        }
    }
}
