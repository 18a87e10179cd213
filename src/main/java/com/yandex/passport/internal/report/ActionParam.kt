/*
 * Wraps a given string as the always-enabled action report parameter.
 */
package com.yandex.passport.internal.report

internal class ActionParam(value: String) : ReportParam {
    override val name: String = "action"
    override val value: String = value
    override val isEnabled: Boolean = true
}
