/*
 * Reports an id string unchanged under the name id, always enabled.
 */
package com.yandex.passport.internal.report

class IdParam(id: String) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "id"
    }

    override val value: String = id
}
