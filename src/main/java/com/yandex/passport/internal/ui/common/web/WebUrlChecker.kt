package com.yandex.passport.internal.ui.common.web

/**
 * The rules by which a web case's client sorts the urls its page opens: which stay in the web
 * view, which go to the browser and which are blocked.
 */
internal class WebUrlChecker(
    /** Urls that open in the browser. */
    val allowOpenInExternalBrowser: Regex = Regex("^$"),
) {
    enum class UrlAction { ALLOWED, EXTERNAL, EXTERNAL_AND_CANCEL, BLOCKED }

    companion object {
        /** The hosts of the sign-in service's own pages. */
        val trustedSocial = Regex("^(?:[a-z0-9-]+\\.)*(?:passport|social)\\.yandex(?:-team)?\\.(?:com?\\.)?[a-z]+$")
    }
}
