/*
 * Reports uids with autologin disabled under uids_disabled_autologin.
 */
package com.yandex.passport.internal.report

internal class DisabledAutologinUidsParam(uidList: List<String>) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "uids_disabled_autologin"
    }

    /**
     * Uses the list's toString, e.g. [1, 2] for two uids.
     */
    override val value: String = uidList.toString()
}
