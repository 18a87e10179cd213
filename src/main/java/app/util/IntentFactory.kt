/*
 * Builds an ExoPlayer bandwidth meter whose starting estimate comes from an
 * InitialBitrateProvider. The network type is read once, at build time, and turned into the video
 * player's own enum. It is then passed to the provider together with the device's country code.
 */
package app.util

import android.app.Application
import bitrate.InitialBitrateProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.util.Util
import ru.yandex.video.player.utils.network.NetworkType

class IntentFactory {

    /**
     * A bandwidth meter whose first estimate, before anything is measured, comes from [provider]
     * for the current network type and the device's country.
     */
    fun createBandwidthMeter(context: Application, provider: InitialBitrateProvider): DefaultBandwidthMeter {
        // ExoPlayer's network type constants map one to one onto the player's NetworkType; any
        // other value the observer reports becomes NETWORK_TYPE_UNKNOWN.
        val networkType = when (NetworkTypeObserver.getInstance(context).networkType) {
            C.NETWORK_TYPE_WIFI -> NetworkType.NETWORK_TYPE_WIFI
            C.NETWORK_TYPE_2G -> NetworkType.NETWORK_TYPE_2G
            C.NETWORK_TYPE_3G -> NetworkType.NETWORK_TYPE_3G
            C.NETWORK_TYPE_4G -> NetworkType.NETWORK_TYPE_4G
            C.NETWORK_TYPE_5G_NSA -> NetworkType.NETWORK_TYPE_5G_NSA
            C.NETWORK_TYPE_5G_SA -> NetworkType.NETWORK_TYPE_5G_SA
            C.NETWORK_TYPE_ETHERNET -> NetworkType.NETWORK_TYPE_ETHERNET
            else -> NetworkType.NETWORK_TYPE_UNKNOWN
        }
        // ExoPlayer's Util works out the country code, which goes to the provider alongside the
        // network type.
        val country = Util.getCountryCode(context)
        // Only the initial estimate is set here; every other setting of the meter keeps the
        // builder's defaults.
        return DefaultBandwidthMeter.Builder(context)
            .setInitialBitrateEstimate(provider.estimateBandwidth(context, networkType, country))
            .build()
    }
}
