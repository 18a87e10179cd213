// Stand-in for the maker's ads SDK (not the real SDK): its own debug panel is the SDK's screen, not
// rebuilt; the call is taken and shows nothing.
package com.yandex.mobile.ads.common

import android.content.Context

object MobileAds {
    @JvmStatic
    fun showDebugPanel(context: Context) = Unit
}
