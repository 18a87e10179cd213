/*
 * Picks the SSL socket factory for network calls from the SDK configuration. When libSSL is
 * enabled, it builds a custom trust manager from the bundled certificates. Otherwise it may build
 * a default TLS context, wrapped in a delegating factory. Null means no custom factory.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Build
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

internal class SslSocketFactoryProvider(
    private val sdkSettings: SdkSettings,
) : SslSocketFactoryCreator {

    override fun createSocketFactory(context: Context): SSLSocketFactory? {
        val sdkConfiguration: SdkConfiguration? = sdkSettings.getConfiguration(context)
        val certificatesProvider = CustomCertificatesProvider(context)

        val socketFactory: SSLSocketFactory?
        if (sdkConfiguration != null && sdkConfiguration.isLibSSLEnabled) {
            val trustManager = TrustManagerProvider.create(certificatesProvider)
            // This path is taken only when a configuration exists and enables libSSL. A missing
            // configuration takes the other path.
            socketFactory = SslContextFactory(trustManager).create().socketFactory
        } else {
            // Without the custom trust setup, a TLS context is wrapped on matching API levels.
            if (BuildVersionChecker.check(Build.VERSION_CODES.LOLLIPOP)) {
                try {
                    val sslContext = SSLContext.getInstance("TLS")
                    try {
                        // Null key managers, trust managers and random source make JSSE use its
                        // defaults.
                        sslContext.init(null, null, null)
                    } catch (e: KeyManagementException) {
                        // If init fails, the error is only logged, and the factory below is still
                        // wrapped and returned.
                        SdkLogger.logError(e.message)
                    }
                    return DelegatingSslSocketFactory(sslContext.socketFactory)
                } catch (e: NoSuchAlgorithmException) {
                    // After this error, execution falls through to the null result.
                    SdkLogger.logError("TLS", e.message)
                }
            }
            socketFactory = null
        }
        return socketFactory
    }
}
