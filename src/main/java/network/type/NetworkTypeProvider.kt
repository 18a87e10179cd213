/*
 * Tracks the device's current network type and notifies listeners when connectivity broadcasts
 * arrive. One shared instance is built through the factory with the application context and
 * registers a broadcast receiver when it is constructed. Each broadcast launches work on a scope
 * that runs one task at a time: it queries the connectivity service, stores the result in a
 * volatile field, then calls every listener on the main thread. The query reads the active
 * network's capabilities directly, or waits for a network callback when none are available, and
 * gives up with an unknown type after 50 milliseconds.
 */
package network.type

import listener.NetworkTypeListener
import logging.Logger
import kotlinx.coroutines.SupervisorJob
import net.playerutils.ThreadSafeSet
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import ru.yandex.video.player.utils.network.NetworkType

class NetworkTypeProvider(
    context: Context,
    internal val scope: CoroutineScope
) {

    class Factory {
        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock stops two threads from each building a provider and
         * each registering a receiver.
         */
        fun getInstance(context: Context): NetworkTypeProvider {
            instance?.let {
                return it
            }
            kotlin.synchronized(this) {
                var instanceRef = instance
                if (instanceRef == null) {
                    instanceRef = NetworkTypeProvider(context.applicationContext, scope = handlerScope)
                    instance = instanceRef
                }
                return instanceRef
            }
        }
    }

    /**
     * Written by broadcast jobs and by the loader, and read from any thread; null means no query
     * has finished yet.
     */
    @Volatile
    internal var networkType: NetworkType? = null

    private val listeners = ThreadSafeSet<NetworkTypeListener>()

    init {
        context.registerReceiver(ConnectivityReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The sticky broadcast delivered on registration is ignored once a type is known.
            if (isInitialStickyBroadcast && networkType != null) {
                return
            }
            // Jobs on this scope never run on two threads at once; listeners run on the main
            // thread, and a throwing listener is logged without skipping the others.
            scope.launch {
                updateNetworkType(context)
                withContext(Dispatchers.Main) {
                    listeners.forEach {
                        runCatching {
                            // Each listener reads the value stored at call time, not a value
                            // captured when the broadcast arrived.
                            it.onNetworkTypeChanged(getNetworkType())
                        }.getOrElse {
                            Logger.e(it, "notifyObservers")
                        }
                    }
                }
            }
        }
    }

    private suspend fun updateNetworkType(context: Context) {
        networkType = awaitNetworkType(context)
    }

    @SuppressLint("LogNotTimber")
    internal suspend fun awaitNetworkType(context: Context): NetworkType {
        return runCatching {
            // A timeout throws, which runCatching turns into an unknown type, and it cancels the
            // inner wait so that a callback still pending is unregistered.
            withTimeout(50) {
                awaitNetworkTypeBlock(context)
            }
        }.getOrElse {
            Log.d(LOG_TAG, it.stackTraceToString())
            NetworkType.NETWORK_TYPE_UNKNOWN
        } ?: NetworkType.NETWORK_TYPE_UNKNOWN
    }

    /**
     * Resumes at once with the active network's type when its capabilities can be read; otherwise
     * it registers for the first network with internet capability and resumes from that callback.
     */
    private suspend fun awaitNetworkTypeBlock(context: Context): NetworkType? = suspendCancellableCoroutine {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {

                // The order of checks settles networks with several transports: ethernet wins over
                // cellular, and cellular wins over Wi-Fi.
                val networkType = when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        NetworkType.TRANSPORT_ETHERNET
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        NetworkType.TRANSPORT_CELLULAR
                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        NetworkType.TRANSPORT_WIFI
                    }
                    else -> NetworkType.NETWORK_TYPE_UNKNOWN
                }

                it.resume(networkType)

                connectivityManager.unregisterNetworkCallback(this)
            }
        }

        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        networkCapabilities ?: kotlin.run {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            connectivityManager.registerNetworkCallback(request, networkCallback)
            // Runs when the timeout cancels the wait before any network reports, removing the
            // callback that is still registered.
            it.invokeOnCancellation { connectivityManager.unregisterNetworkCallback(networkCallback) }
            return@suspendCancellableCoroutine
        }

        // The direct path reuses the callback's mapping, so both paths classify networks the same
        // way.
        networkCallback.onCapabilitiesChanged(connectivityManager.activeNetwork!!, networkCapabilities)
    }

    /**
     * Returns the last stored type without querying; it is unknown until the first query
     * completes.
     */
    fun getNetworkType(): NetworkType {
        return networkType ?: NetworkType.NETWORK_TYPE_UNKNOWN
    }

    companion object {

        @JvmStatic
        val factory = Factory()

        /**
         * The supervisor job keeps one failed broadcast job from cancelling the scope or later
         * jobs, and exceptions that are not caught are only logged.
         */
        @SuppressLint("LogNotTimber")
        private val handlerScope = CoroutineScope(
            Dispatchers.IO.limitedParallelism(1)
                    + SupervisorJob()
                    + object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    Log.e(LOG_TAG, exception.stackTraceToString())
                }
            }
        )

        internal const val LOG_TAG = "NetworkTypeProviderImpl"

        @JvmStatic
        @Volatile
        private var instance: NetworkTypeProvider? = null
    }

}
