package com.yandex.mobile.ads.impl

/** How the SDK's configuration says an ad's link is to open ([getValue] is the configuration's name of it). */
enum class BrowserType(private val value: String) {
    /** In the SDK's own browser screen, on a web view. */
    WEBVIEW("webview");

    fun getValue(): String = value
}
