package com.yandex.passport.internal.report

/**
 * Reports the given method name unchanged under the key "method".
 */
class MethodParam2(methodName: String) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String {
        return "method"
    }

    override val value: String = methodName
}
