/*
 * Picks a base url for one track from an ordered list, moving off a url each time it fails. When
 * nothing else remains, it falls back to the list's last url, which it retries up to three times.
 * Failures blacklist the current url locally and through the shared manager, which later calls
 * unblacklistBaseUrl to make it selectable again. getRetryCount estimates the attempts left, and
 * getSelectedBaseUrl appends any postfix.
 */
package baseurl

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.min

class TrackBaseUrlSelector(
    baseUrls: List<String>,
    private val baseUrlManager: BaseUrlManager
) : BlacklistListener, BaseUrlSelector {

    private val internalBaseUrls: CopyOnWriteArrayList<String>
    private val blacklistedBaseUrls = CopyOnWriteArraySet<String>()
    @Volatile
    private var lastInternalBaseUrl: String
    @Volatile
    private var singleBaseUrl: Boolean
    @Volatile
    private var retryCount = 0

    @Volatile
    private var selectedBaseUrl: String
    private var cachedSelectedBaseUrl: String? = null
    @Volatile
    private var urlPostfix: String? = null

    init {
        internalBaseUrls = CopyOnWriteArrayList(baseUrls)
        // last() and first() throw on an empty list, so the constructor needs at least one url.
        lastInternalBaseUrl = internalBaseUrls.last()
        singleBaseUrl = (internalBaseUrls.size == 1)
        selectedBaseUrl = internalBaseUrls.first()
    }

    override fun getSelectedBaseUrl(): String {
        if (cachedSelectedBaseUrl == null || cachedSelectedBaseUrl != selectedBaseUrl) {
            cachedSelectedBaseUrl = selectedBaseUrl
        }
        return if (urlPostfix != null) selectedBaseUrl + urlPostfix else selectedBaseUrl
    }

    override fun setUrlPostfix(baseUrlPostfix: String) {
        urlPostfix = baseUrlPostfix
    }

    override fun unblacklistBaseUrl(restoredBaseUrl: BaseUrl) {
        blacklistedBaseUrls.remove(restoredBaseUrl.url)
    }

    override fun updateBaseUrls(newBaseUrls: ArrayList<String>) {
        // An empty update is ignored, so the selector always keeps a list to choose from.
        if (newBaseUrls.isEmpty()) return
        internalBaseUrls.clear()
        internalBaseUrls.addAll(newBaseUrls)
        // Only a new last url resets the fallback count; if it is unchanged after three fallback
        // failures, the selector stays exhausted.
        if (lastInternalBaseUrl != newBaseUrls.last()) {
            lastInternalBaseUrl = newBaseUrls.last()
            retryCount = 0
        }
        // The current url is kept if it is still listed, even at a different position.
        if (!newBaseUrls.contains(selectedBaseUrl)) {
            selectNextAvailableBaseUrl()
        }
    }

    override fun onBaseUrlFailed(): Boolean {
        // In fallback mode the last url is retried without being blacklisted, so it stays
        // selectable.
        if (!singleBaseUrl) {
            blacklistedBaseUrls.add(selectedBaseUrl)
            baseUrlManager.addToBlacklist(BaseUrl(selectedBaseUrl))
        }
        return selectNextAvailableBaseUrl()
    }

    /**
     * 处理传入的 internalBaseUrls（一个基础 URL 列表）：
     * 过滤掉已被列入黑名单的 URL，生成一个新列表 availableBaseUrls。
     * 判断当前列表是否只包含一个可用的 URL 或所有 URL 被列入黑名单：
     * 如果 availableBaseUrls 的大小为 1 并且这个 URL 等于 lastInternalBaseUrl，且 retryCount 已经达到或超过 3，则返回 0。
     * 否则，计算返回 availableBaseUrls.size + 3 - retryCount 和 internalBaseUrls.size 之间的最小值。
     */
    override fun getRetryCount(): Int {
        val availableBaseUrls = internalBaseUrls.filter { it !in blacklistedBaseUrls }
        // Example: with [A, B, C] and B blacklisted at retryCount 0, this returns min(2 + 3 - 0,
        // 3) = 3. Only C left with three fallbacks used returns 0.
        if (availableBaseUrls.size == 1 && availableBaseUrls.first() == lastInternalBaseUrl && retryCount >= 3) {
            return 0
        }
        return min(availableBaseUrls.size + 3 - retryCount, internalBaseUrls.size)
    }

    private fun selectNextAvailableBaseUrl(): Boolean {
        @Suppress("VARIABLE_WITH_REDUNDANT_INITIALIZER")
        var nextBaseUrl: String? = null
        val baseUrls: List<String> = ArrayList(internalBaseUrls)
        var i = 0
        // Takes the first non-blacklisted url before the last position: [A, B, C] with A
        // blacklisted picks B, but with A and B blacklisted it picks nothing, since C is last.
        for (baseUrl in baseUrls) {
            if (!blacklistedBaseUrls.contains(baseUrl)
                && i < baseUrls.size - 1
                && nextBaseUrl == null
            ) {
                nextBaseUrl = baseUrl
            }
            i++
        }
        return nextBaseUrl?.let {
            singleBaseUrl = false
            selectedBaseUrl = it
            retryCount = 0
            true
        } ?: run {
            singleBaseUrl = true
            val previousBaseUrl: String = lastInternalBaseUrl
            retryCount++
            if (retryCount < 3) {
                selectedBaseUrl = previousBaseUrl
                true
            } else false
        }
    }

}
