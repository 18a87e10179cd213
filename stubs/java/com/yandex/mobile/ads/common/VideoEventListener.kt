// Stand-in for the maker's ads SDK (not the real SDK): the app's listener of an ad's video events.
package com.yandex.mobile.ads.common

interface VideoEventListener {
    fun onVideoComplete()
}
