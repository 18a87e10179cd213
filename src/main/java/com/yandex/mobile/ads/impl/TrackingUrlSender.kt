/*
 * Expands macro tokens in tracking URLs, filters the expanded list and hands each remaining URL to
 * the shared request manager to be sent.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class TrackingUrlSender(context: Context) {
    /**
     * Only the application context is kept, so the sender does not hold a reference to a
     * shorter-lived context such as an activity.
     */
    private val appContext: Context = context.applicationContext
    private val macroExpander: MacroExpander = MacroExpander()
    private val trackingSender: TrackingUrlFilter = TrackingUrlFilter()
    fun sendTrackingUrls(rawUrls: List<String>, replacements: Map<String, String>?) {
        // Expansion runs before filtering, so a URL that becomes a filtered value only after macro
        // replacement is still dropped.
        var expandedUrls = formatTrackingUrls(rawUrls, replacements)
        // drops "about:blank" entries
        expandedUrls = trackingSender.filterTrackingUrls(expandedUrls)
        for (url in expandedUrls) {
            sendTrackingUrl(url)
        }
    }

    private fun formatTrackingUrls(
        trackingUrls: List<String>,
        replacements: Map<String, String>?
    ): List<String> {
        // The output keeps the order and size of the input, one entry per raw URL; with null
        // replacements each URL is copied as is.
        val formattedTrackingUrls: MutableList<String> = ArrayList(trackingUrls.size)
        for (url in trackingUrls) {
            var formattedTrackingUrl: String = url
            if (replacements != null) {
                formattedTrackingUrl = macroExpander.applyMacroTokenReplacements(
                    formattedTrackingUrl, replacements
                )
            }
            formattedTrackingUrls.add(formattedTrackingUrl)
        }
        return formattedTrackingUrls
    }

    private fun sendTrackingUrl(trackingUrl: String) {
        // Each URL is a separate send call, and the manager singleton is looked up for every URL.
        UrlRequestManager.getInstance(appContext).sendUrl(trackingUrl)
    }
}
