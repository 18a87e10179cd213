/*
 * Wraps a given string as the always-enabled sender report parameter.
 */
package com.yandex.passport.internal.report

internal class SenderParam(value: String) : ReportParam {
    override val name: String = "sender"
    override val value: String = value
    override val isEnabled: Boolean = true
}
