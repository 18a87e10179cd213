/*
 * Reports a throwable's full stack trace text under the name throwable.
 */
package com.yandex.passport.internal.report

internal class ThrowableParam(th: Throwable) : ReportParam {
    override val name: String = "throwable"
    override val value: String = th.stackTraceToString()
    override val isEnabled: Boolean = true
}
