package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

/** The SDK's view of an HTML ad: a web view that shows the markup that the ad response carries. */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class AdView(
    context: Context,
    adResponse: AdResponse<String>,
    val adConfiguration: AdRequestConfiguration,
) : WebView(context) {

    init {
        settings.javaScriptEnabled = true
        adResponse.adObject?.let { loadDataWithBaseURL(null, it, "text/html", "utf-8", null) }
    }
}
