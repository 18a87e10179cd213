/*
 * A report parameter named "result_code" that is always enabled and whose value is the int result
 * code rendered as decimal text.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class ResultCodeParam implements ReportParam {

    @NotNull
    public final String value;

    public ResultCodeParam(int resultCode) {
        // String.valueOf gives the signed decimal form, so 0 becomes "0" and -1 becomes "-1". The
        // value is fixed after construction.
        this.value = String.valueOf(resultCode);
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    public final boolean isEnabled() {
        return true;
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    @NotNull
    public final String getName() {
        return "result_code";
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    @NotNull
    public final String getValue() {
        return this.value;
    }
}
