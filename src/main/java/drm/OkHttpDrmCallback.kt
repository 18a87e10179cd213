/*
 * Handles ExoPlayer's provisioning and key requests by passing them to a replaceable delegate,
 * together with a DrmHttpClient built on the given OkHttpClient.
 */
package drm

import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import drm.callback.DefaultMediaDrmCallbackDelegate
import drm.callback.RetryMediaDrmCallbackDelegate
import java.util.UUID
import okhttp3.OkHttpClient

internal class OkHttpDrmCallback(
    okHttpClient: OkHttpClient
) : MediaDrmCallback {

    private val client = DrmHttpClient(okHttpClient)

    /**
     * Volatile, so a delegate swapped in through DrmSessionManagerAdapter.setDelegate is visible
     * to the thread that runs requests.
     */
    @Volatile
    var delegate = RetryMediaDrmCallbackDelegate(DefaultMediaDrmCallbackDelegate())

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        // A missing URL is passed on as an empty string.
        return delegate.executeProvisionRequest(client, request.defaultUrl.orEmpty(), request.data, uuid)
    }

    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        return delegate.executeKeyRequest(client, request.licenseServerUrl.orEmpty(), request.data, uuid)
    }
}
