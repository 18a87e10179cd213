/*
 * Turns Android connectivity callbacks into a shared flow of slab actions for the Sloth UI. The
 * init block watches the flow's collector count: on the first collector it registers a network
 * callback and emits the current state, and when none remain it unregisters. Each callback
 * re-reads the active network and emits the result in the activity's scope, and the replayed last
 * value reaches late collectors.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.net.NetworkRequest
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.sloth.ui.SlothFlowSource
import com.yandex.passport.sloth.ui.SlothSlabAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Emits IdleSlabAction while a connected network is active and ResetSlabAction otherwise, as long as
 * someone collects the flow.
 */
internal class SlothNetworkStatus(
    private val activity: Activity,
    private val coroutineScopes: ActivityScopeFactory
) : SlothFlowSource {

    // replay=1 чтобы сохранять последнее значение
    // для новых подписчиков
    private val statusFlow =
        MutableSharedFlow<SlothSlabAction>(replay = 1)

    /**
     * One instance is kept so the same object that was registered can later be unregistered.
     */
    private val networkCallback: ConnectivityCallback = ConnectivityCallback()

    private val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkRequest: NetworkRequest = NetworkRequest.Builder().build()

    /**
     * All three overrides ignore the network they are given and re-read the active network, so the
     * emitted value reflects the device's current state rather than the network that changed.
     */
    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            emitIsConnected()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            emitIsConnected()
        }

        override fun onUnavailable() {
            super.onUnavailable()
            emitIsConnected()
        }
    }

    private val statusSource = statusFlow
        .asSharedFlow()

    override fun getFlow(): SharedFlow<SlothSlabAction> = statusSource

    init {
        // Колбэк регистрируется, только пока у потока есть подписчики
        var registered = false
        coroutineScopes.forActivity(activity).launch {
            statusFlow.subscriptionCount.collect {
                if (it > 0) {
                    if (registered) return@collect
                    Logger.d(" networkStatus.onSubscription")
                    registered = true
                    connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                    statusFlow.tryEmit(currentConnectionState())
                } else {
                    Logger.d("networkStatus.onCompletion $registered")
                    // subscriptionCount starts at 0, so the first value collected lands here with
                    // registered false and nothing is unregistered.
                    if (registered) {
                        registered = false
                        connectivityManager.unregisterNetworkCallback(networkCallback)
                    }
                }
            }
        }
    }

    /**
     * emit suspends, so it cannot run directly inside the callback and runs as a new coroutine in
     * the activity scope instead.
     */
    private fun emitIsConnected() {
        coroutineScopes.forActivity(activity).launch {
            statusFlow.emit(currentConnectionState())
        }
    }

    private fun currentConnectionState(): SlothSlabAction {
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A null active network counts as disconnected and yields ResetSlabAction.
        val hasConnection = activeNetwork?.isConnected == true
        return if (hasConnection) SlothSlabAction.IdleSlabAction.INSTANCE else SlothSlabAction.ResetSlabAction.INSTANCE
    }
}
