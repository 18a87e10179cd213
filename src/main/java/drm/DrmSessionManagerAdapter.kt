/*
 * Wraps ExoPlayer's DefaultDrmSessionManager behind the library's MediaSourceFactoryResult
 * interface, and the wrapped manager still does all session work. Acquiring a session also records
 * it with the DrmSessionManagerListener under its track type and notifies that listener's
 * observers. Library modes are mapped to ExoPlayer constants. DrmSessionManagerFactory builds the
 * manager on the same OkHttpDrmCallback it passes in here, which is how setDelegate reaches its
 * key and provisioning requests.
 */
package drm

import app.playback2.DrmSessionManagerListener
import drm.callback.LicenseProvider as MediaDrmCallbackDelegate
import drm.callback.MediaSourceFactoryResult
import drm.callback.RetryMediaDrmCallbackDelegate
import android.os.Looper
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import logging.Logger
import com.google.android.exoplayer2.Format as MediaFormat2
import ru.yandex.video.data.DrmType
import ru.yandex.video.player.drm.DrmSessionManagerMode
import ru.yandex.video.player.tracks.TrackType
import com.google.android.exoplayer2.analytics.PlayerId as GetAllUserInfoUseCase
import com.google.android.exoplayer2.util.MimeTypes as MimeUtil

/**
 * Adapts [DefaultDrmSessionManager] to the library needs.
 */
internal class DrmSessionManagerAdapter(
private val callback: OkHttpDrmCallback,
private val sessionManager: DefaultDrmSessionManager,
private val listener: DrmSessionManagerListener
) : MediaSourceFactoryResult, DrmSessionManager {

    override fun acquireSession(
        reference: DrmSessionEventListener.EventDispatcher?,
        format: MediaFormat2
    ): DrmSession? {
        val session = sessionManager.acquireSession(reference, format)
        // A format with no sample MIME type, or with a type that is not video, audio or text, is
        // returned without being recorded.
        format.sampleMimeType?.let { mimeType ->
            val trackType: TrackType? = when {
                MimeUtil.isVideo(mimeType) -> TrackType.Video
                MimeUtil.isAudio(mimeType) -> TrackType.Audio
                MimeUtil.isText(mimeType) -> TrackType.Subtitles
                else -> null
            }
            if (trackType != null) {
                listener.setSession(trackType, session)
                // Each observer is called inside runCatching, so a failing observer is logged and
                // the rest are still notified. Every call reports the video track's DRM type and
                // falls back to None.
                listener.observers.forEach {
                    runCatching {
                        it.onDrmTypeChanged(listener.drmTypeFor(TrackType.Video) ?: DrmType.None)
                    }.onFailure { throwable ->
                        Logger.e(throwable, "notifyObservers")
                    }
                }
            }

        }
        return session
    }

    override fun setPlayer(
        playbackLooper: Looper,
        playerId: GetAllUserInfoUseCase,
    ) {
        // Calls are forwarded unchanged, so DefaultDrmSessionManager's own order still applies:
        // setPlayer and prepare come before any session is acquired.
        sessionManager.setPlayer(playbackLooper, playerId)
    }

    override fun getCryptoType(format: MediaFormat2): Int {
        return sessionManager.getCryptoType(format)
    }

    override fun setMode(
        mode: DrmSessionManagerMode,
        data: ByteArray?,
    ) {
        // The when covers every enum value, so a new mode will not compile until it is mapped.
        sessionManager.setMode(
            when (mode) {
                DrmSessionManagerMode.PLAYBACK -> DefaultDrmSessionManager.MODE_PLAYBACK
                DrmSessionManagerMode.QUERY -> DefaultDrmSessionManager.MODE_QUERY
                DrmSessionManagerMode.DOWNLOAD -> DefaultDrmSessionManager.MODE_DOWNLOAD
                DrmSessionManagerMode.RELEASE -> DefaultDrmSessionManager.MODE_RELEASE
            }, data
        )
    }

    override fun setDelegate(delegate: MediaDrmCallbackDelegate) {
        // The delegate is wrapped in RetryMediaDrmCallbackDelegate, like the callback's default,
        // and is used from the callback's next request onward.
        callback.delegate = RetryMediaDrmCallbackDelegate(delegate)
    }

    override fun prepare() {
        sessionManager.prepare()
    }

    override fun release() {
        sessionManager.release()
    }
}
