package com.yandex.passport.internal.util

import android.os.Build
import android.webkit.WebView

/**
 * Whether the web sign-in must stay off on this device (LoginFlowPolicy): no WebView package is
 * there to show its pages.
 */
object BackButtonBinder {

    @JvmStatic
    fun isActive(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && WebView.getCurrentWebViewPackage() == null
}
