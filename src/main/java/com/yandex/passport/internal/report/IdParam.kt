package com.yandex.passport.internal.report

/**
 * Reports the given id unchanged under the fixed key "id".
 */
class IdParam(id: String) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String {
        return "id"
    }

    override val value: String = id
}
