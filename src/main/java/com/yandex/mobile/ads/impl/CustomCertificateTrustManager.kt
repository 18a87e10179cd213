/*
 * Adapts a CustomCertificatesTrustManager, built once from the given certificates provider, to the
 * CertificateTrustManager interface by passing each trust check and the accepted-issuers query
 * straight to it.
 */
package com.yandex.mobile.ads.impl

import java.security.cert.CertificateException
import java.security.cert.X509Certificate

internal class CustomCertificateTrustManager(
    customCertificatesProvider: CustomCertificatesProvider
) : CertificateTrustManager {

    private val certificateTrustManager =
        CustomCertificatesTrustManager(customCertificatesProvider)

    /**
     * A CertificateException from the delegate propagates unchanged, since nothing here catches
     * it, so a rejected chain reaches the caller as is.
     */
    @Throws(CertificateException::class)
    override fun checkClientTrusted(
        chain: Array<X509Certificate?>?,
        authType: String?
    ) {
        certificateTrustManager.checkClientTrusted(chain, authType)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(
        chain: Array<X509Certificate?>?,
        authType: String?
    ) {
        certificateTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate?> {
        return certificateTrustManager.getAcceptedIssuers()
    }
}
