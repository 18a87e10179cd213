/*
 * Report parameter named "code" that is always enabled and carries an int converted to text.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class Code2 implements ReportParam {

    @NotNull
    public final String value;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @NotNull
    @Override
    public final String getName() {
        return "code";
    }

    @NotNull
    @Override
    public final String getValue() {
        return value;
    }

    public Code2(int value) {
        // Decimal text fixed at construction, for example -5 becomes "-5".
        this.value = String.valueOf(value);
    }
}
