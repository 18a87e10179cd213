/*
 * A report parameter named "session_hash" that is always enabled and carries a session hash
 * string.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class SessionHashParam implements ReportParam {

    @NotNull
    public final String value;

    public SessionHashParam(String str) {
        // A null input is replaced by the four-letter string "null", so the value field and
        // getValue() never hold or return null. An empty string is kept as it is.
        if (str == null) {
            str = "null";
        }
        this.value = str;
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    public final boolean isEnabled() {
        return true;
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    @NotNull
    public final String getName() {
        return "session_hash";
    }

    @Override // com.yandex.passport.internal.report.ReportParam
    @NotNull
    public final String getValue() {
        return this.value;
    }
}
