/*
 * Declares how a player gets a source for a URL from a DRM result, an optional config, a cache
 * reference and listeners.
 */
package media.source

import cache.CacheReference
import datasource.cache.CachedMediaSource
import drm.callback.MediaSourceFactoryResult
import features.PlaybackFeaturesProvider
import listeners.PlayerListeners
import ui.webview.PlaybackSource

interface MediaSourceFactory {

    fun createSource(
        url: String,
        drmSessionManager: MediaSourceFactoryResult,
        headers: SourceConfig?,
        referenceToCachedSource: CacheReference?,
        gateway: PlayerListeners?,
    ): CachedMediaSource


    /**
     * The default ignores playbackFeaturesProvider and returns createSource's result unchanged, so
     * implementers only need createSource unless they want behaviour that depends on features.
     */
    fun createMediaSource(
        url: String,
        drmSessionManager: MediaSourceFactoryResult,
        headers: SourceConfig?,
        referenceToCachedSource: CacheReference?,
        gateway: PlayerListeners?,
        playbackFeaturesProvider: PlaybackFeaturesProvider,
    ): PlaybackSource {
        return createSource(
            url,
            drmSessionManager,
            headers,
            referenceToCachedSource,
            gateway,
        )
    }
}
