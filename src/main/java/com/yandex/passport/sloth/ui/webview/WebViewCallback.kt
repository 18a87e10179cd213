package com.yandex.passport.sloth.ui.webview

/** What the sloth screen's button does on an error page. */
typealias WebViewCallback = () -> Unit
