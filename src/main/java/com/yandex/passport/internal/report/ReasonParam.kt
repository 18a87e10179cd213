/*
 * Wraps a given string as the always-enabled reason report parameter.
 */
package com.yandex.passport.internal.report

internal class ReasonParam(value: String) : ReportParam {
    override val name: String = "reason"
    override val value: String = value
    override val isEnabled: Boolean = true
}
