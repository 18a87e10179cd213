/*
 * Process-wide cache of MraidWebView instances keyed by NativeMedia, with a capacity read once
 * from SDK configuration. Callers can check containsWebView or isFull, add a view, and later take
 * it back with removeWebView, which also frees a slot.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import java.util.WeakHashMap

internal class MraidWebViewCache private constructor(private val maxSize: Int) {
    /**
     * Weak keys let an entry disappear once its NativeMedia is no longer referenced elsewhere.
     */
    private val webViews: MutableMap<NativeMedia, MraidWebView> = WeakHashMap()

    fun containsWebView(media: NativeMedia): Boolean = webViews.containsKey(media)

    fun addWebView(mraidWebView: MraidWebView, media: NativeMedia) {
        // At capacity every add is dropped, even one that would only replace an existing key.
        if (webViews.size < maxSize) {
            webViews[media] = mraidWebView
        }
    }

    fun removeWebView(media: NativeMedia): MraidWebView? = webViews.remove(media)

    fun isFull(): Boolean = webViews.size == maxSize

    companion object {

        @Volatile
        private var instance: MraidWebViewCache? = null

        fun getInstance(context: Context): MraidWebViewCache = instance ?: synchronized(this) {
            instance ?: run {
                // Capacity is fixed on the first call; missing configuration gives 0, so the cache
                // then stores nothing and isFull is true.
                val maxMraidWebViewCount = SdkSettings.Instance.get()
                    .getConfiguration(context)
                    ?.nativeWebViewPoolSize ?: 0

                MraidWebViewCache(maxMraidWebViewCount).also {
                    instance = it
                }
            }
        }
    }
}
