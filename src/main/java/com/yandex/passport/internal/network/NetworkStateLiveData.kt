/*
 * Exposes whether the device's active network is connected as a LiveData<Boolean>. The base class
 * only reads the state when asked, while the nested subclass keeps the value current by posting it
 * from network callbacks while it has observers.
 */
package com.yandex.passport.internal.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData

internal open class NetworkStateLiveData(context: Context) : MutableLiveData<Boolean>() {
    protected val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Read fresh on each access; false when there is no active network.
     */
    val isNetworkConnected: Boolean
        get() {
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo?.isConnected ?: false
        }

    class NetworkCallbackLiveData(context: Context) : NetworkStateLiveData(context) {
        private val networkRequest = NetworkRequest.Builder().build()

        /**
         * Each callback re-reads the active network instead of using the Network passed in, so the
         * posted value reflects the active network, not the one that changed.
         */
        private val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                postValue(isNetworkConnected)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                postValue(isNetworkConnected)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                postValue(isNetworkConnected)
            }
        }

        /**
         * Registers only while observed, and posts the current state at once so a new observer
         * gets a value without waiting for a network event.
         */
        override fun onActive() {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            postValue(isNetworkConnected)
        }

        /**
         * Unregisters when the last observer leaves; the last posted value is kept.
         */
        override fun onInactive() {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }
}
