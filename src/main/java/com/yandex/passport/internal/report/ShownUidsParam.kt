/*
 * Reports shown uids under uids_shown as the list's toString text, e.g. [1, 2].
 */
package com.yandex.passport.internal.report

internal class ShownUidsParam(uidList: ArrayList<*>) : ReportParam {
    override val isEnabled: Boolean = true

    override val name: String get() {
        return "uids_shown"
    }

    override val value: String = uidList.toString()
}
