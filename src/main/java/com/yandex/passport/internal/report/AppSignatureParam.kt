/*
 * Reports a caller-supplied string unchanged under the fixed name app_signature, always enabled.
 */
package com.yandex.passport.internal.report

internal class AppSignatureParam(override val value: String) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "app_signature"
    }
}
