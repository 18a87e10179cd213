package com.yandex.passport.internal.report

/**
 * Reports the given parameter name unchanged under the key "param".
 */
class ParamNameParam(paramName: String) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String = "param"
    override val value: String = paramName
}
