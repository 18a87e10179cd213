package com.yandex.passport.internal.report

/**
 * Reports hidden UIDs as one string, e.g. an empty list gives "[]".
 */
internal class HiddenUidsParam(uidList: ArrayList<*>) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String {
        return "uids_hidden"
    }

    override val value: String = uidList.toString()
}
