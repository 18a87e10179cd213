/*
 * Reports the start of link handling, tagged with the account uid, the opened URI and the link
 * mode. Unlike the other reporters here, it does not override isEnabled.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.links.LinkPath
import com.yandex.passport.internal.report.DeeplinkReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.LinkModeParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UrlParam

class LinkHandlingReporter(reporter: EventReporter) : BaseReporter(reporter) {

    fun reportUriOpened(uid: Uid, uri: Uri, mode: LinkPath) {
        reportVararg(
            DeeplinkReport.StartLinkHandling.INSTANCE,
            UidParam(uid),
            UrlParam(uri),
            LinkModeParam(mode)
        )
    }

    /**
     * Each constant carries a lowercase snake_case string in value.
     */
    enum class Mode(val value: String) {
        CURRENT_ACCOUNT("current_account"),
        AUTOLOGIN("autologin"),
        EMPTY("empty")
    }
}
