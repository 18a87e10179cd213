/*
 * Reports a parameter's name under the fixed name param, always enabled.
 */
package com.yandex.passport.internal.report

class ParamNameParam(paramName: String) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String = "param"
    override val value: String = paramName
}
