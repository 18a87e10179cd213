/*
 * Wraps a LoadControlConfig and delegates all of it except shouldContinueLoading, which sizes the
 * buffer by how long the user has watched. Attaching a player registers this as an analytics
 * observer and installs a WatchCounterListener. Each onPreparing replaces that listener, and
 * detaching removes it. While a listener exists and an edge applies, loading continues until the
 * buffer reaches that edge's length. Otherwise the decision goes to the wrapped control.
 */
package ru.yandex.video.player.impl.load_control

import androidx.annotation.Keep
import net.playerutils.LoadControlConfig
import loadcontrol.LoadControl
import media.LoadControlCallbacks
import playback.VideoPlayer
import ru.yandex.video.player.PlayerAnalyticsObserver
import tracking.StalledCounter
import app.tracking.WatchCounterListener
import app.util.TimeProvider

internal class WatchTimeDependsBufferLoadControl(
    private val internalLoadControl: LoadControlConfig,
    private val edges: List<Edge>,
) : LoadControl by internalLoadControl, LoadControlCallbacks, PlayerAnalyticsObserver {

    /**
     * Volatile because the callbacks write these fields while shouldContinueLoading reads them,
     * possibly on another thread.
     */
    @Volatile
    private var player: VideoPlayer<*>? = null

    @Volatile
    private var watchTimeListener: WatchCounterListener? = null

    /**
     * Edges are scanned in list order and the first match wins, so ascending watchTimeMs gives the
     * nearest threshold.
     */
    @Keep
    data class Edge(
        val watchTimeMs: Long,
        val bufferLengthMs: Long,
    )

    override fun shouldContinueLoading(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        playbackSpeed: Float
    ): Boolean {
        // The first edge not yet passed by the watch time decides the buffer target.
        val targetBufferDurationMs = watchTimeListener
            ?.watchCounter
            ?.watchTimeMs()
            ?.let { watchTimeMs ->
                edges.firstOrNull { it.watchTimeMs >= watchTimeMs }?.bufferLengthMs
            }

        /**
         * Edge lengths are in ms and the buffer is in µs. With edges (10000, 5000) and (60000,
         * 30000) and 20000 ms watched, the target is 30,000,000 µs, so a 25 s buffer keeps
         * loading. Past the last edge, the wrapped control decides.
         */
        return targetBufferDurationMs?.let { bufferedDurationUs < it * 1000 }
            ?: internalLoadControl.shouldContinueLoading(
                playbackPositionUs,
                bufferedDurationUs,
                playbackSpeed
            )
    }

    override fun onPlayerAttached(yandexPlayer: VideoPlayer<*>) {
        internalLoadControl.onPlayerAttached(yandexPlayer)

        this.player = yandexPlayer

        // An old listener is removed first so that a re-attach does not leave two listeners
        // counting.
        watchTimeListener?.also { this.player?.removeListener(it) }
        watchTimeListener = null

        watchTimeListener = this.player?.let { currentPlayer ->
            WatchCounterListener(currentPlayer, StalledCounter(timeProvider))
                .also { listener ->
                    watchTimeListener = listener
                }
                .also { currentPlayer.addListener(it) }
        }
        // Registering as an observer is what delivers onPreparing to this object.
        yandexPlayer.addAnalyticsObserver(this)
    }

    /**
     * Each preparation gets a new listener and StalledCounter in place of the previous one.
     */
    override fun onPreparing(params: PlayerAnalyticsObserver.PreparingParams) {
        watchTimeListener?.also { player?.removeListener(it) }
        watchTimeListener = null

        watchTimeListener = player?.let { currentPlayer ->
            WatchCounterListener(currentPlayer, StalledCounter(timeProvider))
                .also { listener ->
                    watchTimeListener = listener
                }
                .also { currentPlayer.addListener(it) }
        }
    }

    override fun onPlayerDetached(yandexPlayer: VideoPlayer<*>) {
        internalLoadControl.onPlayerDetached(yandexPlayer)

        watchTimeListener?.also { this.player?.removeListener(it) }
        watchTimeListener = null

        yandexPlayer.removeAnalyticsObserver(this)
        // The player is cleared last, so the listener removal above can still reach it.
        this.player = null
    }

    private companion object {
        /**
         * One TimeProvider is shared by every instance's StalledCounter.
         */
        private val timeProvider = TimeProvider()
    }
}
