package com.yandex.mobile.ads.impl

import android.content.Context
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The certificates that the SDK trusts besides the system's. The SDK's own set of them is in no file
 * of the tree, so it holds none, and only the system's certificates are trusted.
 */
internal class CustomCertificatesProvider(context: Context) {
    val certificates: List<X509Certificate> = emptyList()
}

/**
 * Trusts what the system trusts, and a server chain that the system rejects when one of its
 * certificates is among the provider's.
 */
internal class CustomCertificatesTrustManager(
    private val customCertificatesProvider: CustomCertificatesProvider,
) : X509TrustManager {

    private val systemTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

    override fun checkClientTrusted(chain: Array<X509Certificate?>?, authType: String?) {
        systemTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate?>?, authType: String?) {
        try {
            systemTrustManager.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            val custom = customCertificatesProvider.certificates
            if (chain.isNullOrEmpty() || chain.none { it in custom }) throw e
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate?> =
        (systemTrustManager.acceptedIssuers.toList() + customCertificatesProvider.certificates).toTypedArray()
}

/** Makes the trust manager of the SDK's TLS connections over the custom certificates. */
internal object TrustManagerProvider {
    fun create(customCertificatesProvider: CustomCertificatesProvider): X509TrustManager =
        CustomCertificateTrustManager(customCertificatesProvider)
}

/** A TLS context that checks servers with the given trust manager. */
internal class SslContextFactory(private val trustManager: X509TrustManager) {
    fun create(): SSLContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }
}

/** A socket factory that hands every call on to [delegate]. */
internal class DelegatingSslSocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket =
        delegate.createSocket(socket, host, port, autoClose)

    override fun createSocket(host: String?, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress?, port: Int): Socket = delegate.createSocket(host, port)

    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort)
}

/** Whether the device runs at least the given API level. */
internal object BuildVersionChecker {
    fun check(version: Int): Boolean = android.os.Build.VERSION.SDK_INT >= version
}
