package com.yandex.mobile.ads.impl

import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.StandardAndroidSocketAdapter
import javax.net.ssl.SSLSocket

/** Sets up TLS on the sockets of one SSL provider and reads the protocol that they negotiated. */
interface SocketAdapter {
    fun isSupported(): Boolean

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureTlsSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}

/**
 * Hands each call on to one of OkHttp's socket adapters; without one (the provider is missing) it
 * supports nothing.
 */
class ReflectiveSocketAdapter(private val delegate: okhttp3.internal.platform.android.SocketAdapter?) : SocketAdapter {

    override fun isSupported(): Boolean = delegate?.isSupported() == true

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = delegate?.matchesSocket(sslSocket) == true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = delegate?.getSelectedProtocol(sslSocket)

    override fun configureTlsSocket(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        delegate?.configureTlsExtensions(sslSocket, hostname, protocols)
    }
}

/** The adapter of the platform's own TLS API for application protocols (Android 10 and up). */
object Jdk9SocketAdapter {
    fun buildIfSupported(): SocketAdapter = ReflectiveSocketAdapter(Android10SocketAdapter.buildIfSupported())
}

/** The adapter that reaches the sockets of Android's bundled Conscrypt provider by reflection. */
class AndroidSocketAdapter private constructor() {
    companion object {
        fun buildHelper(): okhttp3.internal.platform.android.SocketAdapter? = StandardAndroidSocketAdapter.buildIfSupported()
    }
}
