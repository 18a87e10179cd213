/*
 * Tracks region availability as a StateFlow that starts true. It drops to false only through
 * onRegionUnavailable, and goes back to true whenever the VPN state flow or the current account
 * emits. Both collectors start at construction and run in a scope built from the injected
 * dispatcher.
 */
package app.availability

import android.content.Context
import android.net.ConnectivityManager
import app.account.AccountManagerImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RegionAvailabilityObserver(
    private val vpnObserver: VpnAvailableObserver,
    private val accountManager: AccountManagerImpl,
    dispatcher: CoroutineDispatcher
) {
    private val vpnStateFlow = MutableStateFlow(true)
    val vpnStateReadOnly: StateFlow<Boolean> = vpnStateFlow.asStateFlow()

    private val scope = CoroutineScope(dispatcher)

    fun onRegionUnavailable() {
        scope.launch {
            vpnStateFlow.emit(false)
        }
    }

    init {
        scope.launch {
            val connectivityManager =
                vpnObserver.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Any emission, whether true or false, resets the state to available.
            observeVpnEnabledAsFlow(connectivityManager).collect {
                vpnStateFlow.value = true
            }
        }

        // Any account change resets the state to available
        scope.launch {
            accountManager.currentAccount.collect {
                vpnStateFlow.value = true
            }
        }
    }
}
