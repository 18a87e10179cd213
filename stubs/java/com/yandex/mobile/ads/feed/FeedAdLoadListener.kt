// Stand-in for the maker's ads SDK (not the real SDK): the app's listener of a feed ad's load.
package com.yandex.mobile.ads.feed

import com.yandex.mobile.ads.common.AdRequestError

interface FeedAdLoadListener {
    fun onAdLoaded()

    fun onAdFailedToLoad(error: AdRequestError)
}
