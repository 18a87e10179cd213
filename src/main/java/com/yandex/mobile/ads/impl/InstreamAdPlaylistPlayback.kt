package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper

/** One ad break's player under the name that InstreamAdPlaybackProvider keeps it by. */
internal typealias AdBreakPlayer = InstreamAdPlayerWrapper

/** The playlist's own component, which InstreamAdPlaybackFactory makes per playlist player; its callers only build it. */
internal class InstreamAdPlaylistComponent

/** Made by AdSectionPlaybackManager and only kept; its callers call no member. */
internal class AdSectionControllerFactory

/** Builds one status controller over the playlist's preroll, midrolls and postroll, on first use, and keeps it. */
internal class AdBreakStatusControllerHolder(private val playlistProvider: InstreamAdPlaylistProvider) {
    private val statusController by lazy {
        val playlist = playlistProvider.getPlaylist()
        AdBreakStatusController(
            listOfNotNull(playlist.preroll) + playlist.midrolls.map { it.getAdBreak() } + listOfNotNull(playlist.postroll)
        )
    }

    fun getAdBreakStatusController(): AdBreakStatusController = statusController
}

/** Lets the section after the preroll be set up once the content has left its start. */
internal class PrerollVideoPositionStartValidator(private val videoPlayerController: VideoPlayerController) {
    fun canStart(): Boolean = videoPlayerController.getVideoPosition() > 0
}

/** The player of one ad break as an ad section: hands each step to the break's [InstreamAdPlaybackController2]. */
internal class InstreamAdPlayer2(
    context: Context,
    adBreak: AdBreak2,
    instreamAdPlayerController: InstreamAdPlayerController,
    instreamAdUiElementsManager: InstreamAdUiElementsManager,
    instreamAdViewsHolderManager: InstreamAdViewHolderProvider,
    adBreakStatusController: AdBreakStatusController,
    private val playbackController: InstreamAdPlaybackController2,
) : InstreamAdPlayerWrapper {

    override fun setAdSectionListener(listener: AdSectionStatusListener?) {
        playbackController.setPlaybackListener(listener?.let { SectionPlaybackListener(it) })
    }

    /** The break's ads report to the app through the player listener; no VideoAd2 steps reach this player yet. */
    override fun setCreativePlaybackListener(listener: CreativePlaybackListener?) = Unit

    override fun prepare() = playbackController.prepare()

    override fun start() = playbackController.play()

    override fun pause() = playbackController.pause()

    /** A playing or paused break goes on where it stopped (the controller's own resume() starts it over). */
    override fun resume() = playbackController.play()

    override fun stop() = playbackController.stop()
}

/** Tells an ad section's listener how its break goes. */
private class SectionPlaybackListener(private val listener: AdSectionStatusListener) : PlaybackListener {
    override fun onPlaybackRequested() = Unit

    override fun onAdBreakStarted() = Unit

    override fun onAdBreakFinished() = listener.pauseOrStop()

    override fun onAdBreakPrepared() = listener.onSectionPrepared()

    override fun onAdBreakError() = listener.onSectionError()
}

/**
 * The playlist player: follows the content's position and, when it reaches a midroll that has not played,
 * pauses the content, plays that break through an [InstreamAdPlaybackController2], and resumes the content
 * once the break ends or fails.
 */
internal class InstreamAdPlaybackController3(
    private val context: Context,
    private val instreamAdPlaylist: AdBreaksResult,
    private val adBreakStatusController: AdBreakStatusController,
    private val instreamAdPlayerController: InstreamAdPlayerController,
    private val instreamAdUiElementsManager: InstreamAdUiElementsManager,
    private val instreamAdViewsHolderManager: InstreamAdViewHolderProvider,
    private val videoPlayerController: VideoPlayerController,
    videoPlaybackController: VideoPlaybackController,
    playlistComponent: InstreamAdPlaylistComponent,
    instreamAdControllerFactory: InstreamAdControllerFactory,
) : InstreamAdPlayerWrapper, VideoProgressListener, PlaybackListener {

    private val videoProgressPoller = VideoProgressPoller(videoPlayerController, Handler(Looper.getMainLooper()))
    private var adSectionListener: AdSectionStatusListener? = null
    private var currentBreak: InstreamAdPlaybackController2? = null

    init {
        videoProgressPoller.setProgressListener(this)
    }

    override fun setAdSectionListener(listener: AdSectionStatusListener?) {
        adSectionListener = listener
    }

    /** The midrolls' ads report to the app through the player listener; no VideoAd2 steps reach this player yet. */
    override fun setCreativePlaybackListener(listener: CreativePlaybackListener?) = Unit

    /** The content needs no preparing: each midroll is prepared when the content reaches it. */
    override fun prepare() {
        adSectionListener?.onSectionPrepared()
    }

    override fun start() = videoProgressPoller.startPolling()

    override fun pause() {
        videoProgressPoller.stopPolling()
        currentBreak?.pause()
    }

    override fun resume() {
        currentBreak?.play() ?: videoProgressPoller.startPolling()
    }

    override fun stop() {
        videoProgressPoller.stopPolling()
        currentBreak?.stop()
        currentBreak = null
        adSectionListener?.pauseOrStop()
    }

    override fun onProgress(position: Long) {
        if (currentBreak != null) return
        val due = instreamAdPlaylist.midrolls.firstOrNull {
            it.getOffset() <= position && adBreakStatusController.getStatus(it.getAdBreak()) == AdBreakStatus.INITIAL
        } ?: return
        videoProgressPoller.stopPolling()
        val adBreak = InstreamAdPlaybackController2(
            context, due.getAdBreak(), instreamAdPlayerController, instreamAdUiElementsManager,
            instreamAdViewsHolderManager, adBreakStatusController
        )
        currentBreak = adBreak
        adBreak.setPlaybackListener(this)
        adBreak.play()
    }

    override fun onProgressChanged(duration: Long, position: Long) = Unit

    override fun onProgressCompleted() = Unit

    override fun onPlaybackRequested() = videoPlayerController.pauseVideo()

    override fun onAdBreakStarted() = Unit

    override fun onAdBreakPrepared() {
        currentBreak?.play()
    }

    override fun onAdBreakFinished() = backToContent()

    override fun onAdBreakError() = backToContent()

    private fun backToContent() {
        currentBreak = null
        videoPlayerController.resumeVideo()
        videoProgressPoller.startPolling()
    }
}
