package com.yandex.passport.sloth.ui.webview

import com.yandex.passport.common.url.CommonUrl

/**
 * What went wrong while the web view loaded a page.
 */
internal sealed interface WebViewError {
    sealed interface Error : WebViewError {
        /** The page at [url] failed with the web view error [code]. */
        data class Details(val code: Int, val url: CommonUrl) : Error
    }
}
