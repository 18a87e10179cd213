package com.yandex.mobile.ads.impl

import android.content.ActivityNotFoundException
import android.content.Intent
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

/** Checks each link that the in-ad browser follows against the policy and hands the others to the system. */
internal class UrlOpenChecker(private val policy: UrlOpenPolicy) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (policy.canOpenInBrowser(url)) return false
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (exception: ActivityNotFoundException) {
            Logger.logException(exception)
        }
        return true
    }
}
