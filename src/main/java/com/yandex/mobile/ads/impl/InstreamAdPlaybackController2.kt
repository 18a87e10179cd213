/*
 * Drives one ad break through a status kept in the shared AdBreakStatusController. Each public
 * command reads the break's status, sets a new one and forwards the matching call to an internal
 * AdPlaybackController. PlayerEventAdapter receives that controller's callbacks, advances the
 * status, tracks break start, end and errors, and notifies the optional PlaybackListener. The
 * usual sequence is prepare(), then onPrepared moving PREPARING to PREPARED, then
 * finishPreparing() or play() starting playback, then onPlaybackStarted moving to PLAYING. The
 * restartPending flag links resume() to the next onPrepared.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class InstreamAdPlaybackController2(
    context: Context,
    private val instreamAdBreak: AdBreak2,
    adPlayerController: InstreamAdPlayerController,
    private val uiElementsManager: InstreamAdUiElementsManager,
    instreamAdViewsHolderManager: InstreamAdViewHolderProvider,
    private val adBreakStatusController: AdBreakStatusController
) {
    /**
     * Created in init with the adapter as its listener, so every player callback flows back into
     * this class.
     */
    private val adPlaybackController: AdPlaybackController
    private val adBreakViewsHolder: AdBreakEventTracker

    private var playbackListener: PlaybackListener? = null

    /**
     * Set by resume() from ordinals 6 or 7 and cleared by resume() from ordinal 2, by reset() and
     * by onPrepared. When it is set, the next preparation starts playback at once instead of
     * reporting the break as prepared.
     */
    private var restartPending = false

    init {
        val listener = PlayerEventAdapter()
        adPlaybackController = AdPlaybackController(
            context, instreamAdBreak, adPlayerController, uiElementsManager, instreamAdViewsHolderManager, listener
        )
        adBreakViewsHolder = AdBreakEventTracker(context, instreamAdBreak.getAdBreakInfo())
    }

    /**
     * Only ordinals 6 and 7 are paused; any other status is left unchanged.
     */
    fun pause() {
        val status = adBreakStatusController.getStatus(instreamAdBreak)
        if (status.ordinal == 6 || status.ordinal == 7) {
            adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PAUSED)
            adPlaybackController.pausePlayback()
        }
    }

    /**
     * Every handled branch returns the break to INITIAL and releases the playback controller, so a
     * new prepare() is needed afterwards. Ordinal 5 releases without stopping. Unlisted ordinals
     * change nothing, but UI elements are cleared in every case.
     */
    fun resume() {
        val status = adBreakStatusController.getStatus(instreamAdBreak)
        when (status.ordinal) {
            1 -> {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.INITIAL)
                adPlaybackController.stopPlayback()
                adPlaybackController.release()
            }
            2 -> {
                restartPending = false
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.INITIAL)
                adPlaybackController.stopPlayback()
                adPlaybackController.release()
            }
            5 -> {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.INITIAL)
                adPlaybackController.release()
            }
            // Marking a restart here makes the following prepare() and onPrepared pair go straight
            // into startPlayback.
            6, 7 -> {
                restartPending = true
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.INITIAL)
                adPlaybackController.stopPlayback()
                adPlaybackController.release()
            }
        }
        uiElementsManager.clearUiElements()
    }

    /**
     * Unlike resume(), nothing is released here. Ordinals 6 and 7 are paused rather than stopped,
     * so the break can still be resumed.
     */
    fun stop() {
        val status = adBreakStatusController.getStatus(instreamAdBreak)
        when (status.ordinal) {
            1 -> {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.INITIAL)
                adPlaybackController.stopPlayback()
            }
            6, 7 -> {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PAUSED)
                adPlaybackController.pausePlayback()
            }
        }
        uiElementsManager.clearUiElements()
    }

    /**
     * This is a no-op unless the status is INITIAL, so a repeated call does not prepare twice.
     */
    fun prepare() {
        val status = adBreakStatusController.getStatus(instreamAdBreak)
        if (status == AdBreakStatus.INITIAL) {
            adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PREPARING)
            adPlaybackController.preparePlayback()
        }
    }

    /**
     * Releases like resume() does, but clears restartPending in every case.
     */
    fun reset() {
        val status = adBreakStatusController.getStatus(instreamAdBreak)
        when (status.ordinal) {
            1, 2 -> {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.INITIAL)
                adPlaybackController.stopPlayback()
                adPlaybackController.release()
            }
            5 -> {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.INITIAL)
                adPlaybackController.release()
            }
            6, 7 -> {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.INITIAL)
                adPlaybackController.stopPlayback()
                adPlaybackController.release()
            }
        }
        restartPending = false
        uiElementsManager.clearUiElements()
    }

    /**
     * The inner checks read the shared status again instead of reusing the ordinal. Ordinals 6 and
     * 7 resume without setting a status; PLAYING is set later by onResumed or onPlaybackReady when
     * the status is PAUSED.
     */
    fun play() {
        val status = adBreakStatusController.getStatus(instreamAdBreak)
        when (status.ordinal) {
            0 -> {
                if (adBreakStatusController.getStatus(instreamAdBreak) == AdBreakStatus.INITIAL) {
                    adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PREPARING)
                    adPlaybackController.preparePlayback()
                }
            }
            2 -> {
                if (adBreakStatusController.getStatus(instreamAdBreak) == AdBreakStatus.PREPARED) {
                    playbackListener?.onPlaybackRequested()
                    adPlaybackController.startPlayback()
                }
            }
            6, 7 -> {
                adPlaybackController.resumePlayback()
            }
        }
    }

    fun setPlaybackListener(listener: PlaybackListener?) {
        playbackListener = listener
    }

    fun setPlayerListener(listener: AdPlayerListener?) {
        adPlaybackController.setPlayerListener(listener)
    }

    /**
     * Starts only from PREPARED. The listener hears onPlaybackRequested before startPlayback is
     * called.
     */
    fun finishPreparing() {
        if (adBreakStatusController.getStatus(instreamAdBreak) == AdBreakStatus.PREPARED) {
            playbackListener?.onPlaybackRequested()
            adPlaybackController.startPlayback()
        }
    }

    /**
     * Same steps as finishPreparing; onPrepared uses it when a restart was pending.
     */
    private fun notifyPreparedIfReady() {
        if (adBreakStatusController.getStatus(instreamAdBreak) == AdBreakStatus.PREPARED) {
            playbackListener?.onPlaybackRequested()
            adPlaybackController.startPlayback()
        }
    }

    /**
     * Most callbacks act only from a specific status, so a late or repeated event cannot move the
     * break backwards. onPreparing, onLoadError and onError set the status whatever it was.
     */
    inner class PlayerEventAdapter : PlayerEventListener {
        override fun onResumed() {
            if (adBreakStatusController.getStatus(instreamAdBreak) == AdBreakStatus.PAUSED) {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PLAYING)
            }
        }

        override fun onPreparing() {
            adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PREPARING)
        }

        /**
         * Only a start that leaves PREPARED tracks the break start and notifies the listener.
         * onStarted makes the same transition silently, so whichever callback arrives first wins
         * and the other does nothing.
         */
        override fun onPlaybackStarted() {
            if (adBreakStatusController.getStatus(instreamAdBreak) == AdBreakStatus.PREPARED) {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PLAYING)
                adBreakViewsHolder.trackBreakStart()
                playbackListener?.onAdBreakStarted()
            }
        }

        override fun onStarted() {
            if (adBreakStatusController.getStatus(instreamAdBreak) == AdBreakStatus.PREPARED) {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PLAYING)
            }
        }

        override fun onPaused() {
            if (adBreakStatusController.getStatus(instreamAdBreak) == AdBreakStatus.PLAYING) {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PAUSED)
            }
        }

        /**
         * Setting FINISHED makes a second onFinished do nothing, so the end is tracked once.
         */
        override fun onFinished() {
            val status = adBreakStatusController.getStatus(instreamAdBreak)
            if (status == AdBreakStatus.PLAYING || status == AdBreakStatus.PAUSED) {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.FINISHED)
                adBreakViewsHolder.trackBreakEnd()
                playbackListener?.onAdBreakFinished()
            }
        }

        override fun onPrepared() {
            // The flag is consumed before the status check, so a stale restart request is dropped
            // even when the status is no longer PREPARING.
            val pending = restartPending
            restartPending = false
            val status = adBreakStatusController.getStatus(instreamAdBreak)
            if (AdBreakStatus.PREPARING == status) {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PREPARED)
                if (pending) notifyPreparedIfReady() else playbackListener?.onAdBreakPrepared()
            }
        }

        override fun onPlaybackReady() {
            if (adBreakStatusController.getStatus(instreamAdBreak) == AdBreakStatus.PAUSED) {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PLAYING)
            }
        }

        override fun onLoadError() {
            adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.ERROR)
            adBreakViewsHolder.trackError()
            playbackListener?.onAdBreakError()
        }

        /**
         * Moves to PREPARED without notifying anyone. If this arrives first, a later onPrepared
         * finds PREPARED and sends no onAdBreakPrepared.
         */
        override fun onLoadFinished() {
            if (AdBreakStatus.PREPARING == adBreakStatusController.getStatus(instreamAdBreak)) {
                adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.PREPARED)
            }
        }

        override fun onError() {
            adBreakStatusController.setStatus(instreamAdBreak, AdBreakStatus.ERROR)
            adBreakViewsHolder.trackError()
            playbackListener?.onAdBreakError()
        }
    }
}
