/*
 * Reports a parameter's value unchanged under param_value, always enabled.
 */
package com.yandex.passport.internal.report

class ParamValueParam(override val value: String) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String = "param_value"
}
