package com.yandex.passport.internal.report

/**
 * Reports the given value unchanged under the fixed key "from".
 */
internal class FromParam(override val value: String) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String {
        return "from"
    }
}
