/*
 * Reports one account's badges under a per-uid name, e.g. uid 42 with badges a and b gives uid_42
 * = "a, b".
 */
package com.yandex.passport.internal.report

internal class BadgesParam(uid: String, badges: List<String>) : ReportParam {
    override val name: String = "uid_$uid"
    override val value: String = badges.joinToString()
    override val isEnabled: Boolean = true
}
