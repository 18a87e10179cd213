/*
 * Reports hidden uids under uids_hidden as the list's toString text, e.g. [1, 2].
 */
package com.yandex.passport.internal.report

internal class HiddenUidsParam(uidList: ArrayList<*>) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "uids_hidden"
    }

    override val value: String = uidList.toString()
}
