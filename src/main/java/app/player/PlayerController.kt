/*
 * Owns one lazily built ExoPlayer for a video view, attaching it to a PlayerView and detaching and
 * releasing it on request, and forwards playback errors to a reporter. The player is created on
 * the first getPlayer call; pause and releasePlayer first check whether the lazy was initialized,
 * so neither builds a player only to stop it. The constructor registers two runnables with the
 * dispatcher, one invoking state and one invoking viewListener, which run whenever the dispatcher
 * fires them.
 */
package app.player

import android.annotation.SuppressLint
import android.app.Application
import app.core.ListenerHub
import app.attachments.SwitchAction
import com.google.android.exoplayer2.ExoPlayer as ExoPlayerHolder
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player as PlayerApi
import logging.Logger
import com.google.android.exoplayer2.ui.PlayerView
import onboarding.welcome2.PlaybackErrorReporter

@SuppressLint("UnsafeOptInUsageError")
class PlayerController(
    @JvmField val context: Application,
    @JvmField val playbackErrorHandler: PlaybackErrorReporter,
    @JvmField val fragmentViewCallbackDispatcher: ListenerHub,
) : PlayerApi.Listener {
    lateinit var currentTarget: Any
    @JvmField
    var playerView: PlayerView? = null
    @JvmField
    var isReady: Boolean = false
    /**
     * Holds a Lazy built from PlayerSupplier but is typed as Any, so every use casts it back to
     * Lazy before reading value or isInitialized.
     */
    @JvmField
    val lazyPlayer: Any
    @JvmField
    val state: CachedResult
    @JvmField
    val viewListener: SwitchAction

    /**
     * Every field is assigned before the runnables are registered, so a callback fired from the
     * dispatcher finds state and viewListener already set.
     */
    init {
        lazyPlayer = lazy(PlayerSupplier(0, this))
        lazy(LazyValueSupplier(0, this))
        state = CachedResult(0, this)
        viewListener = SwitchAction(1, this)
        fragmentViewCallbackDispatcher.addCallback(TaskRunnable(0, state))
        val listener = ActionRunnable(0, viewListener)
        fragmentViewCallbackDispatcher.listeners.add(listener)
    }

    /**
     * The first read of value builds the player through PlayerSupplier; later calls return that
     * same instance.
     */
    fun getPlayer(): ExoPlayerHolder = (lazyPlayer as Lazy<*>).value as ExoPlayerHolder

    /**
     * Shows the player in [playerView], creating the player on the first call.
     */
    fun initPlayer(playerView: PlayerView) {
        this.playerView = playerView
        playerView.player = getPlayer()
    }

    /**
     * Pauses playback; a player not created yet is left uncreated.
     */
    fun pause() {
        if ((lazyPlayer as Lazy<*>).isInitialized()) getPlayer().pause()
    }

    /**
     * Detaches the view and releases the player, if one was created.
     */
    fun releasePlayer() {
        // The view drops its reference before release, so it never holds a released player.
        playerView?.player = null
        playerView = null
        if ((lazyPlayer as Lazy<*>).isInitialized()) getPlayer().release()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlayerError(error: PlaybackException) {
        // Logging depends on Logger.isEnabled, but the reporter is called for every error, so
        // errors reach it even with logging off.
        if (Logger.isEnabled()) {
            Logger.e("SimpleVideoPlayerImpl", "Error playing video", error)
        }
        playbackErrorHandler.invoke(error)
    }
}
