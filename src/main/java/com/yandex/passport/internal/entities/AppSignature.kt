/*
 * Reads the first signing certificate of an installed package through PackageManager and keeps its
 * encoded bytes. The bytes are parsed into an X.509 certificate at most once, and only when
 * isDevelopment or isProduction is read. The debug check looks for "CN=Android Debug" in the
 * subject name. fingerprint() hashes the raw bytes and does not parse them.
 */
package com.yandex.passport.internal.entities

import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * The signing certificate of an installed package ([bytes] empty when it has none).
 */
class AppSignature(val bytes: ByteArray) {

    /**
     * This is null for empty bytes, and also when parsing throws, because runCatching turns the
     * error into null. With a null certificate, isDevelopment and isProduction are both false.
     */
    private val certificate: X509Certificate? by lazy {
        if (bytes.isEmpty()) null else runCatching {
            CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(bytes)) as X509Certificate
        }.getOrNull()
    }

    /** Signed with the Android debug key. */
    val isDevelopment: Boolean
        get() = certificate?.subjectX500Principal?.name?.contains("CN=Android Debug") == true

    /** Signed with a release key. */
    val isProduction: Boolean
        get() = certificate != null && !isDevelopment

    /** SHA-256 of the certificate, Base64 without line breaks. */
    fun fingerprint(): String =
        Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(bytes), Base64.NO_WRAP)

    companion object {
        @JvmStatic
        fun fromPackage(packageManager: PackageManager, packageName: String): AppSignature {
            val signatures = try {
                // From API 28 the signers come from signingInfo. Older releases use the deprecated
                // signatures array.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo?.apkContentsSigners
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // An unknown package is not an error here. It falls through to the empty-bytes
                // result below.
                null
            }
            // Only the first signer is kept. A missing package, null signingInfo or empty array
            // all give empty bytes.
            return AppSignature(signatures?.firstOrNull()?.toByteArray() ?: ByteArray(0))
        }
    }
}
