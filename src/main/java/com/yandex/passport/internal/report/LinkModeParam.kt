package com.yandex.passport.internal.report

import com.yandex.passport.internal.links.LinkPath

/**
 * Reports the link path string of the given LinkPath under the key "link_mode".
 */
class LinkModeParam(linkMode: LinkPath) : ReportParam {
    override fun isEnabled(): Boolean = true
    override fun getName(): String {
        return "link_mode"
    }

    override val value: String = linkMode.path
}
