/*
 * Holds the connect and read timeouts and an optional SSL socket factory; equality, hashing and
 * the text form are built by hand from all three fields.
 */
package com.yandex.mobile.ads.impl

import javax.net.ssl.SSLSocketFactory

internal class OkHttpConfiguration(
    private val connectionTimeoutMs: Int,
    private val readTimeoutMs: Int,
    private val sslSocketFactory: SSLSocketFactory?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OkHttpConfiguration) return false
        if (connectionTimeoutMs != other.connectionTimeoutMs) return false
        if (readTimeoutMs != other.readTimeoutMs) return false
        // The socket factories are compared with equals, so two null factories match.
        if (sslSocketFactory != other.sslSocketFactory) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: a 1000 ms connect timeout gives 31000 here, since Integer.hashCode returns the
        // int itself.
        val connectHash = Integer.hashCode(connectionTimeoutMs) * 31
        val combinedHash = HashCodeHelper.combine(readTimeoutMs, connectHash, 31)
        // A null factory adds 0 through Kotlin's nullable hashCode.
        val finalHash = combinedHash + sslSocketFactory.hashCode()

        return finalHash
    }

    override fun toString(): String {
        val finalOutput = "OkHttpConfiguration(connectionTimeoutMs=$connectionTimeoutMs" +
            ", readTimeoutMs=$readTimeoutMs" +
            ", sslSocketFactory=$sslSocketFactory)"

        return finalOutput
    }

}
