// Stand-in for the maker's video player SDK (not available): only the members the app calls.
package bitrate

import android.app.Application
import ru.yandex.video.player.utils.network.NetworkType

/** Gives the bandwidth meter its first estimate (bits per second) before any transfer is measured. */
interface InitialBitrateProvider {
    fun estimateBandwidth(context: Application, networkType: NetworkType, countryCode: String): Long
}
