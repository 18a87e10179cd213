/*
 * Resets a player wrapper for a new source, then builds, configures and prepares that source on
 * the wrapped ExoPlayer. invoke first clears readiness, live and time state, detaches the state
 * holder's listeners, and drops queued handler messages and pending DRM work. It then picks a DRM
 * session manager and sets its license delegate and mode. Next it creates the media source,
 * attaches a load-event reporter, hands the source to the player with or without a start position,
 * and prepares it. Finally it tells each observer whether a prepared source came out, and any
 * failure after the reset is converted, reported and rethrown.
 */
package app.player2

import android.net.Uri
import android.util.Base64
import app.playback2.LoadEventReporter
import drm.NoOpDrmSessionManager
import drm.callback.DefaultMediaDrmCallbackDelegate
import drm.callback.LicenseCallbackHandler
import net.playerutils.MediaSourceInfo
import ru.yandex.video.player.drm.DrmSessionManagerMode
import kotlin.jvm.functions.Function0

/** Resets the player state and prepares a new media source for [mediaSourceUri]. */
internal class PreparePlaybackAction(
    private val player: ExoPlayerWrapper,
    private val mediaSourceUri: String,
    private val startPosition: Long?,
) : Function0<Unit> {

    override fun invoke() {
        player.trackInfoHandler.isReady.set(false)
        player.trackInfoHandler.isBuffering.set(false)
        player.streamInfoHolder.hasLiveStream = false
        // unset time
        player.playbackPositionState.serverTimeMs = -9223372036854775807L
        player.playbackPositionState.syncElapsedMs = -9223372036854775807L
        player.playerStateHolder.mediaSourceInfo = null
        player.playerStateHolder.videoListener = null
        player.playerStateHolder.audioListener = null
        player.playerStateHolder.textListener = null
        player.playerStateHolder.metadataListener = null
        player.playerStateHolder.drmListener = null
        player.playerStateHolder.resetState()
        // A null token removes every pending callback and message on the state holder's handler.
        player.playerStateHolder.handler.removeCallbacksAndMessages(null)

        // Queued actions and pending play or seek from the previous source are discarded.
        val pendingState = player.drmEventHandler
        pendingState.queue.clear()
        pendingState.hasPendingPlay = false
        pendingState.hasPendingSeek = false

        try {
            val mediaSourceUri = mediaSourceUri
            val mediaSourceRequest = player.bufferingHandler
            mediaSourceRequest.uri = mediaSourceUri
            // Only a start position of exactly 0 marks the request monolithic; null or any other
            // value does not.
            mediaSourceRequest.isMonolithic = startPosition == 0L
            val playbackRequest = player.playbackRequest
            val drmSchemeResolver = player.servicesSource
            // Without a playback request no DRM is used: the resolver's types are cleared and a
            // no-op manager is taken. Otherwise the factory builds a manager for the requested
            // security level.
            val drmScheme2 = if (playbackRequest == null) {
                drmSchemeResolver.types.clear()
                NoOpDrmSessionManager()
            } else {
                this.player.drmSessionManagerFactory.create(playbackRequest.preferDrmSecurityLevel, drmSchemeResolver)
            }
            if (playbackRequest != null) {
                val mediaDrmCallbackDelegate = playbackRequest.mediaDrmCallbackDelegate
                mediaDrmCallbackDelegate?.setVsid(this.player.videoSessionId)
            }
            if (playbackRequest != null) {
                val mediaDrmCallbackDelegate2 = playbackRequest.mediaDrmCallbackDelegate
                // Only a delegate that is a LicenseCallbackHandler receives the session index;
                // other delegate types are left untouched.
                val audioLanguage = mediaDrmCallbackDelegate2 as? LicenseCallbackHandler
                
                audioLanguage?.setSessionIndex(this.player.videoSessionIndex)
            }
            val mediaDrmCallbackDelegate3 = playbackRequest?.mediaDrmCallbackDelegate
            // A default delegate built with null is used when there is no request or the request
            // has no delegate.
            val licenseProvider = mediaDrmCallbackDelegate3 ?: DefaultMediaDrmCallbackDelegate(null)
            drmScheme2.setDelegate(licenseProvider)
            // A present offline license key id switches the manager from playback to query mode.
            // The id is Base64-decoded without line wrapping and passed as bytes, or null when
            // absent.
            val sessionManagerMode = if (playbackRequest?.offlineLicenseKeyId == null) {
                DrmSessionManagerMode.PLAYBACK
            } else {
                DrmSessionManagerMode.QUERY
            }
            val offlineLicenseKeyId = playbackRequest?.offlineLicenseKeyId
            val decode = offlineLicenseKeyId?.let { Base64.decode(it, Base64.NO_WRAP) }
            drmScheme2.setMode(sessionManagerMode, decode)

            val mediaSourceFactory = player.mediaSourceFactory
            val mediaSource = mediaSourceFactory.create(
                mediaSourceUri, drmScheme2,
                player.bandwidthMeter.eventDispatcher,
                player,
                player.playerStateHolder,
                player.playbackFeaturesProvider
            )
            // Null when the factory returns another source type; observers then receive
            // onMediaSourceNotPrepared.
            val preparedMediaSource = mediaSource as? PreparedMediaSource

            val networkStateProvider = player.networkStateProvider

            var mediaSourceInfo: MediaSourceInfo? = null
            // Retry info is built only when a network state provider is set; otherwise the
            // reporter gets null.
            if (networkStateProvider != null) {
                // The stream type comes from the URI path's suffix; a query string does not change it.
                val manifestPath = Uri.parse(mediaSourceUri).path.orEmpty()
                // Example: a path ending in index.m3u8 takes m3u8Url, while any other suffix gets
                // an empty URL but still the provider's retry count and delay.
                val streamTypeUrl = if (manifestPath.endsWith(".mpd")) {
                    networkStateProvider.mpdUrl
                } else if (manifestPath.endsWith(".m3u8")) {
                    networkStateProvider.m3u8Url
                } else {
                    ""
                }
                mediaSourceInfo = MediaSourceInfo(streamTypeUrl, networkStateProvider.retryCount, networkStateProvider.retryDelayMs)
            }

            val loadEventHandler = player.exoPlayerThreadRunner.handler
            val observerDispatcher = player.observerDispatcher
            mediaSource.p(loadEventHandler, LoadEventReporter(observerDispatcher, player, mediaSourceInfo))

            // A null start position, or 0 while playback features are enabled, uses the call
            // without a position; otherwise the position is passed, so 0 with features off is
            // passed explicitly.
            if (startPosition == null || (player.playbackFeaturesEnabled && startPosition == 0L)){
                player.exoPlayer.G(mediaSource)
            } else {
                player.exoPlayer.f(mediaSource, startPosition)
            }

            player.exoPlayer.prepare()

            val observers = this.player.observerDispatcher.items
            // The observer set is copied under its own lock, so the loop iterates a snapshot that
            // later additions or removals do not touch.
            val currentObservers = synchronized(observers) {
                observers.toHashSet()
            }
            for (observer in currentObservers) {
                // A failing observer is logged and does not stop the rest from being notified.
                runCatching {
                    if (preparedMediaSource != null) {
                        val isLive = preparedMediaSource.isLive()
                        observer.onMediaSourcePrepared(preparedMediaSource.info(), isLive)
                    } else {
                        observer.onMediaSourceNotPrepared(false)
                    }
                }.onFailure { Tl.a_2.a.e(it, "notifyObservers") }
            }
        } catch (e: Throwable) {
            // Only failures inside this block are converted. The converted exception goes to the
            // analytics listener first and is then rethrown to the caller.
            val t = GenericResultCallback.toPlaybackException(e)
            player.analyticsListener.reportError(t)
            throw t
        }
    }
}
