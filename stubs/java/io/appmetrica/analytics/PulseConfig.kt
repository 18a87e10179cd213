// Stand-in for the maker's analytics SDK (not the real SDK): settings of the histogram service.
package io.appmetrica.analytics

import android.content.Context

/**
 * This stub only stores and logs these settings and sends no histograms, unlike the SDK's pulse
 * service.
 */
class PulseConfig private constructor(
    val context: Context,
    val processName: String,
    val channelId: Int,
    val histogramsReporting: Boolean,
    val mviConfig: MviConfig?,
    val variations: Map<String, String>,
) {
    class Builder internal constructor(private val context: Context, private val processName: String) {
        private var channelId = 0
        private var histogramsReporting = false
        private var mviConfig: MviConfig? = null
        private val variations = LinkedHashMap<String, String>()

        fun withChannelId(id: Int) = apply { channelId = id }
        fun withHistogramsReporting(enabled: Boolean) = apply { histogramsReporting = enabled }
        fun withMviConfig(config: MviConfig) = apply { mviConfig = config }
        fun addVariation(name: String, value: String) = apply { variations[name] = value }
        fun build() = PulseConfig(context, processName, channelId, histogramsReporting, mviConfig, variations.toMap())
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context, processName: String) = Builder(context, processName)
    }
}
