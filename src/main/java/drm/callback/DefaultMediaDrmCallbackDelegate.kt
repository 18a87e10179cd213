/*
 * Performs DRM provisioning and license-key HTTP requests through a DrmHttpClient, with value
 * equality over its three settings. Provisioning sends the request data inside the URL with an
 * empty body, while key requests post the data with a content type chosen by DRM scheme plus
 * caller-supplied headers. setVsid does nothing here.
 */
package drm.callback

import drm.DrmHttpClient
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.Util
import java.util.UUID

class DefaultMediaDrmCallbackDelegate(
    private val defaultLicenseUrl: String = "",
    private val forceDefaultLicenseUrl: Boolean = false,
    private val keyRequestProperties: Map<String, String> = emptyMap()
) : LicenseProvider {


    override fun executeProvisionRequest(
        httpDataSourceDelegate: DrmHttpClient,
        defaultUrl: String,
        data: ByteArray,
        uuid: UUID
    ): ByteArray {
        // The request bytes are decoded as UTF-8 and appended after '&', so defaultUrl is extended
        // as it stands; no headers are sent.
        val url = "$defaultUrl&signedRequest=${Util.fromUtf8Bytes(data)}"
        return httpDataSourceDelegate.executePost(url, byteArrayOf(), emptyMap())
    }

    override fun setVsid(vsid: String) {
    }

    override fun executeKeyRequest(httpDataSourceDelegate: DrmHttpClient, defaultUrl: String, data: ByteArray, uuid: UUID): ByteArray {
        // For example, an empty defaultUrl or forceDefaultLicenseUrl set to true yields
        // defaultLicenseUrl; a non-empty defaultUrl with force false is used as is.
        val url = defaultUrl.takeIf { it.isNotEmpty() && !forceDefaultLicenseUrl } ?: defaultLicenseUrl
        val contentTypeHeader = when (uuid) {
            C.PLAYREADY_UUID -> "text/xml"
            C.CLEARKEY_UUID -> "application/json"
            else -> "application/octet-stream"
        }
        val requestProperties = mutableMapOf<String, String>().apply {
            put("Content-Type", contentTypeHeader)
            // Added after Content-Type, so an entry in keyRequestProperties with that key replaces
            // the scheme default.
            putAll(keyRequestProperties)
            // Adds the SOAPAction header for PlayReady.
            if (C.PLAYREADY_UUID == uuid) {
                put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense")
            }
        }
        return httpDataSourceDelegate.executePost(url, data, requestProperties + keyRequestProperties)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultMediaDrmCallbackDelegate) return false

        if (defaultLicenseUrl != other.defaultLicenseUrl) return false
        if (forceDefaultLicenseUrl != other.forceDefaultLicenseUrl) return false
        if (keyRequestProperties != other.keyRequestProperties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultLicenseUrl.hashCode()
        // The Boolean folds in as 1 or 0, matching the three fields compared in equals.
        result = 31 * result + (if (forceDefaultLicenseUrl) 1 else 0)
        result = 31 * result + keyRequestProperties.hashCode()
        return result
    }

    override fun toString(): String {
        return "DefaultMediaDrmCallbackDelegate(defaultLicenseUrl=$defaultLicenseUrl, " +
                "forceDefaultLicenseUrl=$forceDefaultLicenseUrl, keyRequestProperties=$keyRequestProperties)"
    }

}
