package com.yandex.passport.internal.report

/**
 * Reports the given value unchanged under the fixed key "fromLoginSDK".
 */
internal class FromLoginSdkParam(override val value: String) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String {
        return "fromLoginSDK"
    }
}
