/*
 * Exposes the string passed to the constructor as the value of an always-enabled report parameter
 * named subtype.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class SubtypeParam implements ReportParam {

    @NotNull
    public final String value;

    /**
     * The given reference is stored unchanged with no conversion. Java strings are immutable, so
     * the value cannot change after construction.
     */
    public SubtypeParam(String subtype) {
        value = subtype;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "subtype";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }
}
