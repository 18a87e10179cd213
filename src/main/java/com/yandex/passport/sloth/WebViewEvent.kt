package com.yandex.passport.sloth

import com.yandex.passport.common.url.CommonUrl

/**
 * What the sloth page's web view reports to its host: the web view was shown, the page asks to
 * open a url outside, or a named page event.
 */
sealed interface WebViewEvent {
    object ShowWebViewEvent : WebViewEvent

    data class ExternalUrlEvent(val url: CommonUrl) : WebViewEvent

    data class PageEvent(val event: String) : WebViewEvent
}
