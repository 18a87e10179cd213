/*
 * Reports a throwable's message, enabled only when that message exists and is not blank.
 */
package com.yandex.passport.internal.report

internal class ThrowableMessageParam(th: Throwable) : ReportParam {
    override val name: String = "throwable-message"
    override val value: String = th.message ?: ""
    override val isEnabled: Boolean = th.message?.isNotBlank() ?: false
}
