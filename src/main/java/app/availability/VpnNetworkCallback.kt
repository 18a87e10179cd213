/*
 * Forwards default-network events into the flow's channel. A capability change sends whether the
 * network has VPN transport, and a lost network sends false.
 */
package app.availability

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive

internal class VpnNetworkCallback(private val channel: ProducerScope<Boolean>) :
    ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        // trySend never suspends, so the system callback is not blocked, and the isActive check
        // skips sends after the flow has closed.
        if (channel.isActive) {
            channel.trySend(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
        }
    }

    override fun onLost(network: Network) {
        if (channel.isActive) {
            channel.trySend(false)
        }
    }
}
