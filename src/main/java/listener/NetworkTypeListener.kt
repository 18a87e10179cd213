package listener

import ru.yandex.video.player.utils.network.NetworkType

/** Told the network type each time the device's connectivity changes. */
fun interface NetworkTypeListener {
    fun onNetworkTypeChanged(networkType: NetworkType)
}
