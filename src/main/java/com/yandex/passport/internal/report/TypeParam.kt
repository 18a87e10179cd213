/*
 * Wraps a type string as the always-enabled type report parameter.
 */
package com.yandex.passport.internal.report

internal class TypeParam(type: String) : ReportParam {
    override val name: String = "type"
    override val value: String = type
    override val isEnabled: Boolean = true
}
