/*
 * Assembles PlayerState snapshots for playback tracking from the wrapped player and from providers
 * for time, mute, watched time, stalls, network, battery, fullscreen, container size, quality and
 * viewport. The public mutable fields are read at every createPlayerState call and go into the
 * snapshot unchanged. When enabled, the needsRebuild flag and cachedState decide between a
 * lightweight snapshot and a cached one. Otherwise a full snapshot is built by querying the
 * player's tracks, progress, volume and speed.
 */
package app.tracking

import app.util.TimeProvider
import net.playerutils.BoundedLinkedList
import net.playerutils.MuteProvider
import network.type.NetworkTypeProvider
import player.api.RepeatMode
import player.api.YandexPlayer
import player.model.Size2
import player.quality.UserQualityInfoProvider
import player.repeat.RepeatModeHolder
import player.tracks.TrackItem
import player.video.VideoQualityInfo
import ru.yandex.video.data.StalledReason
import ru.yandex.video.data.ViewPortState
import ru.yandex.video.player.impl.tracking.data.PlayerState
import ru.yandex.video.player.impl.tracking.event.AudioTrack
import ru.yandex.video.player.impl.tracking.event.PlaybackState
import ru.yandex.video.player.impl.tracking.event.TrackingAdType
import ru.yandex.video.player.impl.tracking.event.VideoTrack

@bh.e_2
internal class TrackingStateBuilder(
    private val yandexPlayer: YandexPlayer<*>,
    private val timeProvider: TimeProvider,
    private val stalledCounter: StalledCounter,
    private val watchedTimeProvider: WatchedTimeProvider,
    private val muteProvider: MuteProvider,
    private val networkTypeProvider: NetworkTypeProvider,
    private val batteryStateProvider: BatteryStateProvider,
    private val fullscreenInfoProvider: FullscreenInfoProvider,
    private val containerSizeProvider: ContainerSizeProvider,

    private val userQualityInfoProvider: UserQualityInfoProvider,
    private val enabled: Boolean,
    private val viewPortProvider: ViewPortProvider?,
    private val externalContainerSizeProvider: ContainerSizeProvider?
) {
    var errorCount: Int = 0
    /**
     * Only its width and height are read, and each is null while no resolution is set.
     */
    var videoResolution: VideoQualityInfo? = null
    /**
     * Only the full snapshot reports this; the lightweight one passes null in its place.
     */
    var lastKnownPosition: Long? = null
    var extras: LinkedHashMap<String, Any?>? = null
    var stalledReason: StalledReason? = null
    var adType: TrackingAdType? = null
    /**
     * Stays PAUSE until set.
     */
    var playbackState: PlaybackState = PlaybackState.PAUSE

    val positionFlow: BoundedLinkedList<Pair<Long, Long>> = BoundedLinkedList()
    /**
     * Seeded once from the player's repeat mode through RepeatModeHolder.toValue; both snapshot
     * forms report its value cast to Int?, next to a live check that the mode is not Off.
     */
    val repeatModeHolder = RepeatModeHolder(0).also {
        it.value = RepeatModeHolder.toValue(yandexPlayer.getRepeatMode())
    }
    /**
     * Volatile so a write on another thread is seen by the next createPlayerState call; while true
     * and enabled, only the lightweight snapshot is returned.
     */
    @Volatile
    var needsRebuild: Boolean = true
    @Volatile
    var cachedState: PlayerState? = null
    /**
     * With enabled false, the flag and cache are ignored and a full snapshot is always built.
     */
    fun createPlayerState(): PlayerState {
        if (enabled) {
            if (needsRebuild) {
                // Lightweight state without track and progress details
                return PlayerState(
                    timeProvider.currentTimeMs(),
                    adType,
                    muteProvider.isMuted(),
                    watchedTimeProvider.watchCounter.getWatchedTime(),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    errorCount,
                    stalledCounter.getCount(),
                    videoResolution?.getWidth(),
                    videoResolution?.getHeight(),
                    playbackState,
                    null,
                    null,
                    null,
                    false,
                    stalledReason,
                    networkTypeProvider.getNetworkType(),
                    null,
                    batteryStateProvider.getBatteryState(),
                    fullscreenInfoProvider.fullscreenInfo,
                    containerSizeProvider.getSize(),
                    null,
                    userQualityInfoProvider.getUserQuality(),
                    timeProvider.elapsedRealtimeMs(),
                    0L,
                    viewPortProvider?.getViewPortState() ?: ViewPortState.DEFAULT,
                    1.0,
                    1.0,
                    externalContainerSizeProvider?.getSize(),
                    null,
                    yandexPlayer.getRepeatMode() != RepeatMode.Off,
                    repeatModeHolder.value as Int?,
                    extras,
                    yandexPlayer.getExtras()
                )
            }
            // Reached only when needsRebuild is false; a null cache falls through to the full
            // build.
            cachedState?.let { cachedState ->
                return cachedState
            }
        }
        val player = yandexPlayer

        // Each derived track value is null when getVideoTracks returns null.
        val trackSelectionSnapshot = player.getVideoTracks()
        val selectedTrack = trackSelectionSnapshot?.getSelected()
        val trackItems = player.getVideoTracks()?.getItems()
        // An adaptive selection takes its size from the capping provider's presenter, a fixed
        // variant from its format; any other selection, or none, gives null.
        val viewport = when (selectedTrack) {
            is TrackItem.AdaptiveItem -> selectedTrack.cappingProvider?.createPresenter()
            is TrackItem.VariantItem -> Size2(selectedTrack.format.width, selectedTrack.format.height)
            else -> null
        }

        // True only when exactly one item is left after adaptive and disable entries are removed,
        // e.g. [Adaptive, 720p, Disable] leaves one; a null list gives false.
        val hasSingleTrack = trackItems?.filter { it !is TrackItem.AdaptiveItem && it !is TrackItem.DisableItem }?.size == 1
        // Null when nothing is selected; otherwise true for an adaptive selection or a
        // single-variant list, so choosing the lone 720p variant still reports adaptive.
        val isAdaptive = selectedTrack?.let { it is TrackItem.AdaptiveItem || hasSingleTrack }

        // Non-variant items rank at height 0 and ties keep the first item, e.g. [Adaptive, 480p,
        // 1080p] picks 1080p.
        val maxTrack = trackItems?.maxByOrNull {
            (it as? TrackItem.VariantItem)?.format?.height ?: 0
        }
        // Null when the winner is not a variant, e.g. a list holding only an adaptive item.
        val maxHeightTrack = (maxTrack as? TrackItem.VariantItem)?.let {
            VideoTrack(it.format.width, it.format.height, it.format.bitrate)
        }

        // Built from the selection state rather than the selected item, so it is null whenever
        // that state is null.
        val selectedVideoTrack = player.getVideoTracks()
            ?.getSelectionState()
            ?.let { VideoTrack(it.width, it.height, it.bitrate) }

        val selectedAudioTrack = player.getAudioTracks()
            ?.getSelectionState()
            ?.let { AudioTrack(it.id, it.bitrate) }

        // With null progress, positions, timestamps and offsets are null, remaining time and live
        // offset are 0 and isLive is false.
        val progress = player.getPlaybackProgress()
        // The lightweight snapshot reports 1.0 for both volume and speed instead of querying them.
        val volume = player.getVolume()
        val speed = player.getPlaybackSpeed()

        // Position values of -1 mean unknown and become null; remaining time is duration minus
        // position only when both are non-negative, e.g. 60000 - 15000 = 45000, and 0 otherwise.
        return PlayerState(
            timeProvider.currentTimeMs(),
            adType,
            muteProvider.isMuted(),
            watchedTimeProvider.watchCounter.getWatchedTime(),
            progress?.positionMs?.takeIf { it > -1L },
            progress?.let { if (it.durationMs >= 0L && it.positionMs >= 0L) it.durationMs - it.positionMs else 0L } ?: 0L,
            progress?.bufferedPositionMs?.takeIf { it > -1L },
            selectedVideoTrack,
            maxHeightTrack,
            viewport,
            progress?.videoType,
            isAdaptive,
            errorCount,
            stalledCounter.getCount(),
            videoResolution?.getWidth(),
            videoResolution?.getHeight(),
            playbackState,
            selectedAudioTrack,
            lastKnownPosition,
            // The minimum long plus one marks an unset time
            progress?.startTimeMs?.takeIf { it != -9223372036854775807L },
            progress?.isLive == true,
            stalledReason,
            networkTypeProvider.getNetworkType(),
            null,
            batteryStateProvider.getBatteryState(),
            fullscreenInfoProvider.fullscreenInfo,
            containerSizeProvider.getSize(),
            progress?.timestampMs,
            userQualityInfoProvider.getUserQuality(),
            timeProvider.elapsedRealtimeMs(),
            progress?.liveOffsetMs ?: 0L,
            viewPortProvider?.getViewPortState() ?: ViewPortState.DEFAULT,
            volume.toDouble(),
            speed.toDouble(),
            externalContainerSizeProvider?.getSize(),
            progress?.targetOffsetMs,
            player.getRepeatMode() != RepeatMode.Off,
            repeatModeHolder.value as Int?,
            extras,
            player.getExtras()
        )
    }
}
