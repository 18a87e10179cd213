package com.yandex.passport.internal.report

import formatting.ListFormatter

/**
 * Reports badges under the key "badges", with the list rendered by ListFormatter.
 */
internal class BadgesParam2(badges: ArrayList<*>): ReportParam {
    override fun isEnabled(): Boolean = true

    override fun getName(): String {
        return "badges"
    }

    override val value: String = ListFormatter.format(badges)
}
