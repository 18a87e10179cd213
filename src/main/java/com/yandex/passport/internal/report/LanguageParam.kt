/*
 * Reports a language string unchanged under the name language, always enabled.
 */
package com.yandex.passport.internal.report

internal class LanguageParam(override val value: String) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "language"
    }
}
