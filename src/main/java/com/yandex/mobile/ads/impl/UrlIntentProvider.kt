package com.yandex.mobile.ads.impl

import android.content.Intent
import android.net.Uri

/** Makes the intent that opens a URL in whatever app handles it, in a task of its own. */
class UrlIntentProvider {
    fun createIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
