/*
 * Reports any caller-chosen name and value pair, both unchanged, always enabled.
 */
package com.yandex.passport.internal.report

class NameValueParam(override val name: String, override val value: String) : ReportParam {
    override val isEnabled: Boolean get() {
        return true
    }
}
