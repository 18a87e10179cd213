/*
 * Implements MediaSourceFactoryResult for playback without DRM: it hands out no sessions and
 * ignores the player, mode and delegate settings.
 */
package drm

import android.os.Looper
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import drm.callback.LicenseProvider as MediaDrmCallbackDelegate
import drm.callback.MediaSourceFactoryResult
import com.google.android.exoplayer2.Format as MediaFormat2
import ru.yandex.video.player.drm.DrmSessionManagerMode
import com.google.android.exoplayer2.analytics.PlayerId as GetAllUserInfoUseCase

internal class NoOpDrmSessionManager : MediaSourceFactoryResult {

    /**
     * A null result means no DRM session is attached to tracks of this format.
     */
    override fun acquireSession(
        reference: DrmSessionEventListener.EventDispatcher?,
        format: MediaFormat2
    ): DrmSession? =
        null

    /**
     * Nothing is stored, so the looper and player id have no effect.
     */
    override fun setPlayer(
        playbackLooper: Looper,
        playerId: GetAllUserInfoUseCase,
    ) = Unit

    // 1 marks DRM protected content as unsupported, 0 means no crypto is needed.
    override fun getCryptoType(format: MediaFormat2): Int =
        if (format.drmInitData != null) 1 else 0

    override fun setMode(
        mode: DrmSessionManagerMode,
        data: ByteArray?,
    ) = Unit

    /**
     * The license delegate is dropped, since no key requests are made here.
     */
    override fun setDelegate(delegate: MediaDrmCallbackDelegate) = Unit
}
