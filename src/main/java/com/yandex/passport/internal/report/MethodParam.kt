/*
 * Wraps a given string as the always-enabled method report parameter.
 */
package com.yandex.passport.internal.report

internal class MethodParam(value: String) : ReportParam {
    override val name: String = "method"
    override val value: String = value
    override val isEnabled: Boolean = true
}
