/*
 * Wraps an error string as the always-enabled error report parameter.
 */
package com.yandex.passport.internal.report

internal class ErrorParam(error: String) : ReportParam {
    override val name: String = "error"
    override val value: String = error
    override val isEnabled: Boolean = true
}
