/*
 * Turns default-network capability callbacks into a flow of whether a VPN is active, and
 * unregisters the callback when collection stops.
 */
package app.availability

import android.net.ConnectivityManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal fun observeVpnEnabledAsFlow(connectivityManager: ConnectivityManager): Flow<Boolean> = callbackFlow {
    // Seeds the flow with false so collectors and combine get a value before any callback arrives.
    trySend(false)
    val networkCallback = VpnNetworkCallback(this)
    connectivityManager.registerDefaultNetworkCallback(networkCallback)
    awaitClose {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}.distinctUntilChanged()
