package com.yandex.passport.internal.ui.common.web

import androidx.core.view.isVisible

/**
 * Clears the client's error flag, hides the error layout and web view, shows progress and reloads.
 * The client's onPageFinished reveals the web view again only if no error is recorded for the new
 * load.
 */
internal fun reloadClick(client: WebCaseWebViewClient, webCase: WebCaseController, slab: WebCaseUi) {
    client.hasError = false
    val viewController = webCase.viewController
    val cancelBtnCallback = CancelBtnCallback()
    viewController.ui.run {
        errorLayout.isVisible = false
        progressView.isVisible = true

        webView.isVisible = false
    }
    slab.webView.reload()
}
