package com.yandex.mobile.ads.impl

import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells whether the device has a network connection, read from the system's connectivity service
 * through the current activity. With no activity known yet it counts as connected (a guess).
 */
internal class ConnectionMonitor private constructor() {
    val isConnected: Boolean
        get() {
            val activity = ActivityTracker.getCurrentActivity() ?: return true
            val connectivityManager = activity.getSystemService(ConnectivityManager::class.java) ?: return true
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }

    companion object {
        private val instance = ConnectionMonitor()

        fun getInstance(): ConnectionMonitor = instance
    }
}
