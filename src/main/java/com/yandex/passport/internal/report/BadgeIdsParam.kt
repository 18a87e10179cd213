package com.yandex.passport.internal.report

/**
 * Reports the badge ids as one string in list order, rendered by List.toString, e.g. "[a, b]".
 */
internal class BadgeIdsParam(ids: List<String>) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "badge_ids"
    }

    override val value: String = ids.toString()
}
