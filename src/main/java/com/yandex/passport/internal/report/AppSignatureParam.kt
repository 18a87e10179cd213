package com.yandex.passport.internal.report

/**
 * Reports the given app signature unchanged under the fixed key "app_signature".
 */
internal class AppSignatureParam(override val value: String) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String {
        return "app_signature"
    }
}
