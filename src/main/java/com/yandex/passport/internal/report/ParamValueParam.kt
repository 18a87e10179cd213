package com.yandex.passport.internal.report

/**
 * Reports the given value unchanged under the key "param_value".
 */
class ParamValueParam(override val value: String) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String = "param_value"
}
