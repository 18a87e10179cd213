/*
 * Reports badges under the name badges, always enabled.
 */
package com.yandex.passport.internal.report

import formatting.ListFormatter

internal class BadgesParam2(badges: ArrayList<*>): ReportParam {
    override val isEnabled: Boolean = true

    override val name: String get() {
        return "badges"
    }

    /**
     * Formatted once at construction, so later changes to the list are not reflected.
     */
    override val value: String = ListFormatter.format(badges)
}
