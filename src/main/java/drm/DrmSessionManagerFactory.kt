/*
 * Builds a DrmSessionManagerAdapter around a Widevine DefaultDrmSessionManager whose key and
 * provisioning requests go through an OkHttpDrmCallback on the shared OkHttpClient. Each call
 * creates its own callback and manager and hands both to the adapter.
 */
package drm

import android.annotation.SuppressLint
import app.playback2.DrmSessionManagerListener
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import net.playerutils.MediaSourceInfo
import java.util.HashMap
import java.util.UUID
import okhttp3.OkHttpClient
import com.google.android.exoplayer2.C as MediaConstants
import ru.yandex.video.player.drm.DrmSecurityLevel

internal class DrmSessionManagerFactory(
    private val httpClient: OkHttpClient,
    private val minLoadRetries: Int,
    private val multiSession: Boolean
) {

    private var useCustomSchemes = false

    @SuppressLint("NewApi")
    @Suppress("LongParameterList")
    fun createDrmSessionManager(
        securityLevel: DrmSecurityLevel,
        listener: DrmSessionManagerListener
    ): DrmSessionManagerAdapter {
        val callback = OkHttpDrmCallback(httpClient)
        // L3 is forced for the Low security level and for any multi-session setup, so multiSession
        // true gives L3 whatever level is requested.
        val mediaDrmFactory = ExoMediaDrmFactory(
            forceL3 = securityLevel == DrmSecurityLevel.Low || multiSession
        )
        // Built from minLoadRetries and the 5000 ms KEY_REQUEST_RETRY_DELAY and passed to the
        // builder as its load error handling policy.
        val loadErrorPolicy = MediaSourceInfo("", minLoadRetries, KEY_REQUEST_RETRY_DELAY)
        // ExoPlayer's constructor with these arguments is private; its builder takes the same ones.
        val sessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(DRM_UUID, mediaDrmFactory)
            .setKeyRequestParameters(HashMap())
            .setMultiSession(multiSession)
            .setUseDrmSessionsForClearContent(
                *(if (useCustomSchemes) {
                    // Also use DRM sessions for clear content of video tracks (track type 2).
                    intArrayOf(2)
                } else {
                    // While useCustomSchemes stays at its initial false, no track type uses DRM
                    // sessions for clear content.
                    intArrayOf()
                })
            )
            .setLoadErrorHandlingPolicy(loadErrorPolicy)
            .setSessionKeepaliveMs(KEY_SESSION_EXPIRE_TIME_MILLIS)
            .build(callback)
        return DrmSessionManagerAdapter(callback, sessionManager, listener)
    }

    private companion object {
        val DRM_UUID: UUID = MediaConstants.WIDEVINE_UUID
        const val KEY_REQUEST_RETRY_DELAY = 5_000L
        const val KEY_SESSION_EXPIRE_TIME_MILLIS = -9_223_372_036_854_775_807L
    }
}
