package drm.callback

import drm.DrmHttpClient
import java.util.UUID

/** Runs the DRM provisioning and license requests of a playback through [DrmHttpClient]. */
interface LicenseProvider {
    fun executeProvisionRequest(
        httpDataSourceDelegate: DrmHttpClient,
        defaultUrl: String,
        data: ByteArray,
        uuid: UUID
    ): ByteArray

    fun setVsid(vsid: String)

    fun executeKeyRequest(httpDataSourceDelegate: DrmHttpClient, defaultUrl: String, data: ByteArray, uuid: UUID): ByteArray
}
