/*
 * Rewrites the tracking event map unless the SDK configuration enables legacy VAST tracking: the
 * original "impression" URLs move to "render_impression", and "impression" takes the events from
 * the impression data.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class ImpressionEventsFilter(context: Context) {

    private val appContext: Context = context.applicationContext

    fun filterEvents(
        rawEvents: LinkedHashMap<String, List<String>>,
        impressionData: ImpressionData?
    ): Map<String, List<String>> {
        val sdkConfiguration: SdkConfiguration? = SdkSettings.Instance.get().getConfiguration(appContext)

        // Example: raw {impression=[a], click=[c]} with impression events [b] gives
        // {impression=[b], click=[c], render_impression=[a]}; with no impression data,
        // "impression" is dropped. A missing configuration takes this path too.
        if (sdkConfiguration == null || !sdkConfiguration.isLegacyVastTrackingEnabled) {
            val eventMapCopy = rawEvents.toMutableMap()
            val nullCheckedImpressionData: List<String>? = impressionData?.getImpressionEvents()
            val offlineImpressionEvents = eventMapCopy.get("impression")

            if (nullCheckedImpressionData != null) {
                eventMapCopy.put("impression", nullCheckedImpressionData)
            } else {
                eventMapCopy.remove("impression")
            }

            if (offlineImpressionEvents != null) {
                eventMapCopy.put("render_impression", offlineImpressionEvents)
            } else {
                eventMapCopy.remove("render_impression")
            }

            return eventMapCopy
        }

        // With legacy tracking on, the caller's own map comes back unchanged.
        return rawEvents
    }

}
