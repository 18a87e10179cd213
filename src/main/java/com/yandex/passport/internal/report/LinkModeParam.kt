/*
 * Reports a LinkPath under link_mode by its path text, not its toString.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.links.LinkPath

class LinkModeParam(linkMode: LinkPath) : ReportParam {
    override val isEnabled: Boolean = true
    override val name: String get() {
        return "link_mode"
    }

    override val value: String = linkMode.path
}
