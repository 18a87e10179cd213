package drm.callback

import com.google.android.exoplayer2.drm.DrmSessionManager
import ru.yandex.video.player.drm.DrmSessionManagerMode

/**
 * The player's DRM session manager: ExoPlayer's, plus the mode and the license delegate that the
 * player sets before a source is prepared.
 */
interface MediaSourceFactoryResult : DrmSessionManager {

    /** [data] is the offline license key id for QUERY, null otherwise. */
    fun setMode(mode: DrmSessionManagerMode, data: ByteArray?)

    fun setDelegate(delegate: LicenseProvider)
}
