/*
 * Reports a caller-supplied string unchanged under the name from, always enabled.
 */
package com.yandex.passport.internal.report

internal class FromParam(override val value: String) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "from"
    }
}
