/*
 * A report parameter named "request_code" that is always enabled and holds an int request code as
 * text.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class RequestCodeParam implements ReportParam {

    @NotNull
    public final String value;

    public RequestCodeParam(int requestCode) {
        // The code is converted once here; for example -1 becomes "-1" and 42 becomes "42", and
        // getValue() returns that string.
        this.value = String.valueOf(requestCode);
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    public final boolean isEnabled() {
        return true;
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    @NotNull
    public final String getName() {
        return "request_code";
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    @NotNull
    public final String getValue() {
        return this.value;
    }
}
