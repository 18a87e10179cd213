/*
 * Routes WebView JavaScript console messages to the debug log and returns true to mark each
 * message as handled.
 */
package com.yandex.mobile.ads.impl

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class ConsoleLogChromeClient : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        with(consoleMessage) {
            DebugLog.logConsoleMessage(message(), sourceId(), lineNumber())
        }
        return true
    }
}
