/*
 * Provides Android TLS socket handling by keeping only the socket adapters that report themselves
 * supported. Protocol setup and negotiated-protocol lookup go to the first adapter that matches a
 * given socket. Certificate chain cleaning prefers an Android-specific factory and otherwise falls
 * back to a basic cleaner built from the trust manager's root index. Cleartext checks go to the
 * platform network security policy.
 */
package com.yandex.mobile.ads.impl

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidSocketPlatform : TlsPlatformBase() {
    companion object {
        /**
         * Computed once when the companion is initialised; true only on a Dalvik VM at API level
         * 29 or higher.
         */
        private val isDalvikApi29 = "Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29
        @JvmStatic
        fun getDalvikApi29Version(): Boolean {
            return isDalvikApi29;
        }
    }

    private val socketAdapters: ArrayList<SocketAdapter>

    init {
        val adapters = arrayOf(
            Jdk9SocketAdapter.buildIfSupported(),
            ReflectiveSocketAdapter(AndroidSocketAdapter.Companion.buildHelper())
        )
        var filter = adapters.toMutableList()
        // Adapters whose isSupported returns false are dropped here, so later lookups see only
        // usable ones; the list may end up empty.
        socketAdapters = filter.filterTo(ArrayList()) { it.isSupported() }
    }

    override fun selectProtocol(sslSocket: SSLSocket): String? {
        val socketAdapter =
            socketAdapters.firstOrNull { it -> it.matchesSocket(sslSocket) }
        // Returns null when no adapter matches the socket, including when the list is empty.
        return socketAdapter?.getSelectedProtocol(sslSocket)
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        val androidCertificateChainCleanerFactory = AndroidCertificateChainCleanerFactory.buildIfSupported(trustManager)
        if (androidCertificateChainCleanerFactory != null) {
            return androidCertificateChainCleanerFactory
        }
        return BasicCertificateChainCleaner(trustRootIndex(trustManager))
    }

    /**
     * The NewApi lint check is suppressed for the per-host policy call below.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted2(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    override fun configureTlsSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // When no adapter matches, the socket is left unconfigured and no error is raised.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTlsSocket(sslSocket, hostname, protocols)
    }
}
