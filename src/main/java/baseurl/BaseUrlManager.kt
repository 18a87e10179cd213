/*
 * Lazily creates one selector per track type, all over the same url list, and registers each new
 * selector as a listener of the shared blacklist manager. Restored urls therefore reach every
 * selector. Callers look up the retry count or the selected url by track type.
 */
package baseurl

import android.annotation.SuppressLint
import factory.SingleTrackTypeBaseUrlsManagerFactory

/**
 * Keeps one base url selector per track type and registers each selector
 * as a listener of the blacklisted base urls manager.
 */
@SuppressLint("UseSparseArrays")
class BaseUrlManager(
    baseUrls: List<String>,
    private val blacklistedBaseUrlsManager: BlacklistedBaseUrlsManager,
    singleTrackTypeBaseUrlsManagerFactory: SingleTrackTypeBaseUrlsManagerFactory,
) {

    private val baseUrls: List<String> = baseUrls
    private val trackTypeSelectors: MutableMap<Int, BaseUrlSelector> = HashMap()

    fun getRetryCount(trackType: Int): Int {
        return getOrCreateSelector(trackType).getRetryCount()
    }

    fun getSelectedBaseUrl(trackType: Int): String? {
        return getOrCreateSelector(trackType).getSelectedBaseUrl()
    }

    /**
     * Synchronized so that concurrent first requests for a track type build and register only one
     * selector.
     */
    @Synchronized
    private fun getOrCreateSelector(trackType: Int): BaseUrlSelector {
        var trackBaseUrlSelector = trackTypeSelectors[trackType]
        if (trackBaseUrlSelector == null) {
            trackBaseUrlSelector = TrackBaseUrlSelector(baseUrls, this)
            trackTypeSelectors[trackType] = trackBaseUrlSelector
            blacklistedBaseUrlsManager.addListener(trackBaseUrlSelector)
        }
        return trackBaseUrlSelector
    }

    fun addToBlacklist(bannedBaseUrl: BaseUrl) {
        blacklistedBaseUrlsManager.addToBlacklistedBaseUrls(bannedBaseUrl)
    }

    /**
     * Selectors stay in the map afterwards, and later lookups return them without registering them
     * again.
     */
    @Synchronized
    fun removeListeners() {
        for (selector in trackTypeSelectors.values) {
            blacklistedBaseUrlsManager.removeListener(selector)
        }
    }
}
