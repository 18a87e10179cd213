/*
 * Reports a method name string unchanged under the name method, always enabled.
 */
package com.yandex.passport.internal.report

class MethodParam2(methodName: String) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "method"
    }

    override val value: String = methodName
}
