package com.yandex.mobile.ads.impl

import android.content.ActivityNotFoundException
import android.content.Context

/** Opens a URL through an intent; false when no app on the device handles it. */
class UrlOpenChecker(private val urlIntentProvider: UrlIntentProvider) {
    fun tryOpen(context: Context, url: String): Boolean = try {
        context.startActivity(urlIntentProvider.createIntent(url))
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
