package com.yandex.mobile.ads.impl

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Which URLs the in-ad browser opens itself: web pages (http and https); the rest go to the apps that handle them. */
internal class UrlOpenPolicy {
    fun canOpenInBrowser(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase()
        return scheme == "http" || scheme == "https"
    }
}

/**
 * Opens a URL through an intent (false when no app on the device handles it); as the in-ad browser's client it checks
 * each link that the browser follows against the policy and hands the others to the system.
 */
internal class UrlOpenChecker private constructor(
    private val urlIntentProvider: UrlIntentProvider,
    private val policy: UrlOpenPolicy,
) : WebViewClient() {
    constructor(urlIntentProvider: UrlIntentProvider) : this(urlIntentProvider, UrlOpenPolicy())
    constructor(policy: UrlOpenPolicy) : this(UrlIntentProvider(), policy)

    fun tryOpen(context: Context, url: String): Boolean = try {
        context.startActivity(urlIntentProvider.createIntent(url))
        true
    } catch (e: ActivityNotFoundException) {
        Logger.logException(e)
        false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (policy.canOpenInBrowser(url)) return false
        tryOpen(view.context, url)
        return true
    }
}
