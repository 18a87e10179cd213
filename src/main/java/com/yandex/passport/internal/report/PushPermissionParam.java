/*
 * A report parameter named "push_permission" that is always enabled and always carries the same
 * text value.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class PushPermissionParam implements ReportParam {

    /**
     * String.valueOf(false) yields "false", and the field is final, so every instance reports
     * "false".
     */
    @NotNull
    public final String value = String.valueOf(false);

    @Override // com.yandex.passport.internal.report.ReportParam
    public final boolean isEnabled() {
        return true;
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    @NotNull
    public final String getName() {
        return "push_permission";
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    @NotNull
    public final String getValue() {
        return this.value;
    }
}
