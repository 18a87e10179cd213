package app.player2

import datasource.cache.PlaybackSource
import net.playerutils.ThreadSafeSet
import playercore.PlayerObserver
import ru.yandex.video.player.PlayerAnalyticsObserver

/**
 * The video player that the player tasks of this package act on. Only the step that the posted
 * runnable calls is declared here; how pending state is kept is up to the implementation.
 */
abstract class PlaybackCoordinator {

    /** Applies the state that was requested while the player could not take it yet. */
    abstract fun applyPendingState()

    /** Told the player's events while the coordinator is live; null once it is released. */
    var playerObserver: PlayerObserver? = null

    /** Told when playback stops, before [playerObserver]. */
    val playerAnalyticsObservers = ThreadSafeSet<PlayerAnalyticsObserver>()

    /** Whether the observers may be told now; kept by the implementation. */
    abstract val state: State

    interface State {
        fun canNotify(): Boolean

        fun setNotifying(notifying: Boolean)
    }

    /** Prepares [source] for playback; the prepare tasks run it on the player's executor. */
    abstract fun prepare(
        source: PlaybackSource,
        startPosition: Long?,
        autoPlay: Boolean,
        preparingParams: PlayerAnalyticsObserver.PreparingParams,
        startTimeMillis: Long,
        index: Int,
        playbackUrl: String?,
        disableAudioFromStart: Boolean,
        prepareWithoutInitCodecs: Boolean,
        preferredH264: Boolean,
    )

    companion object {
        /** The prepare tasks' form of [prepare]. */
        fun prepareInternal(
            owner: PlaybackCoordinator,
            source: PlaybackSource,
            startPosition: Long?,
            autoPlay: Boolean,
            preparingParams: PlayerAnalyticsObserver.PreparingParams,
            startTimeMillis: Long,
            index: Int,
            playbackUrl: String?,
            disableAudioFromStart: Boolean,
            prepareWithoutInitCodecs: Boolean,
            preferredH264: Boolean,
        ) = owner.prepare(
            source, startPosition, autoPlay, preparingParams, startTimeMillis, index, playbackUrl,
            disableAudioFromStart, prepareWithoutInitCodecs, preferredH264,
        )
    }
}
