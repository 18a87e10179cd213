package com.yandex.mobile.ads.impl

import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.TrustRootIndex
import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

/** A protocol that TLS negotiates (OkHttp's, as [AndroidSocketPlatform] names it). */
typealias Protocol = okhttp3.Protocol

/** Cleans a server's certificate chain down to a trusted root (OkHttp's, as [AndroidSocketPlatform] names it). */
typealias CertificateChainCleaner = okhttp3.internal.tls.CertificateChainCleaner

/** The chain cleaner that works from a trust manager's root index (OkHttp's). */
typealias BasicCertificateChainCleaner = okhttp3.internal.tls.BasicCertificateChainCleaner

/**
 * The SDK's TLS platform: OkHttp's [Platform], with the names that [AndroidSocketPlatform] overrides
 * handed the platform's own calls.
 */
abstract class TlsPlatformBase : Platform() {

    abstract fun selectProtocol(sslSocket: SSLSocket): String?

    abstract fun isCleartextTrafficPermitted2(hostname: String): Boolean

    abstract fun configureTlsSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = selectProtocol(sslSocket)

    override fun isCleartextTrafficPermitted(hostname: String): Boolean = isCleartextTrafficPermitted2(hostname)

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) =
        configureTlsSocket(sslSocket, hostname, protocols)

    fun trustRootIndex(trustManager: X509TrustManager): TrustRootIndex = buildTrustRootIndex(trustManager)
}

/** Builds the chain cleaner of Android's own trust manager extensions, where they take the trust manager. */
object AndroidCertificateChainCleanerFactory {
    fun buildIfSupported(trustManager: X509TrustManager): CertificateChainCleaner? = try {
        ExtensionsChainCleaner(X509TrustManagerExtensions(trustManager))
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Cleans a chain with the platform's check of the server's trust, which gives the chain to the trusted root. */
    private class ExtensionsChainCleaner(private val extensions: X509TrustManagerExtensions) : CertificateChainCleaner() {
        @Throws(SSLPeerUnverifiedException::class)
        override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> = try {
            extensions.checkServerTrusted(chain.map { it as X509Certificate }.toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
        }
    }
}
