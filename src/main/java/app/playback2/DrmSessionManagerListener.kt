package app.playback2

import com.google.android.exoplayer2.drm.DrmSession
import net.playerutils.ThreadSafeSet
import ru.yandex.video.data.DrmType
import ru.yandex.video.player.tracks.TrackType

/**
 * The player's side of its DRM session manager (drm/DrmSessionManagerAdapter): it keeps the session
 * acquired for each track type, knows the DRM type of a track, and holds the observers that are told
 * the video track's DRM type.
 */
interface DrmSessionManagerListener {

    /** Told the DRM type of the video track each time a session is acquired. */
    fun interface Observer {
        fun onDrmTypeChanged(drmType: DrmType)
    }

    val observers: ThreadSafeSet<Observer>

    fun setSession(trackType: TrackType, session: DrmSession?)

    /** The DRM type of [trackType]'s session; null when no session was set for it. */
    fun drmTypeFor(trackType: TrackType): DrmType?
}
