/*
 * Coordinates playback of an ad section by keeping the status held in the status controller in
 * step with player callbacks. It also uses that status to choose the player command for each
 * outside request. On construction it registers itself as the player wrapper's section listener,
 * so onSectionError, onSectionPrepared and pauseOrStop record ERROR, PREPARED and ENDED before
 * forwarding to the optional status listener. The stop, pause, restart, resume and advance methods
 * read the status and either command the player or replay the recorded outcome to the listener.
 */
package com.yandex.mobile.ads.impl

class AdSectionPlaybackHandler(
    private val adSectionPlaybackController: InstreamAdPlayerWrapper,
    private val adSectionStatusController: AdSectionStatusController,
    private val adCreativePlaybackProxyListener: AdCreativePlaybackProxyListener,
) : AdSectionStatusListener {

    /**
     * Stays null until setStatusListener is called; events that arrive earlier still update the
     * status but reach no one.
     */
    private var listener: AdSectionStatusListener? = null

    init {
        adSectionPlaybackController.setAdSectionListener(this)
        adSectionPlaybackController.setCreativePlaybackListener(adCreativePlaybackProxyListener)
    }

    override fun onSectionError() {
        adSectionStatusController.setStatus(AdSectionStatus.ERROR)
        listener?.onSectionError()
    }

    override fun onSectionPrepared() {
        adSectionStatusController.setStatus(AdSectionStatus.PREPARED)
        listener?.onSectionPrepared()
    }

    override fun pauseOrStop() {
        adSectionStatusController.setStatus(AdSectionStatus.ENDED)
        listener?.pauseOrStop()
    }

    fun stopIfActive() {
        when (adSectionStatusController.getStatus()) {
            // Only sections that have not yet ended or failed are stopped.
            AdSectionStatus.CREATED, AdSectionStatus.PREPARED, AdSectionStatus.STARTED -> {
                adSectionPlaybackController.stop()
            }
            AdSectionStatus.ENDED, AdSectionStatus.ERROR -> {/* do nothing */
            }
        }
    }

    fun pauseIfActive() {
        when (adSectionStatusController.getStatus()) {
            AdSectionStatus.CREATED, AdSectionStatus.PREPARED, AdSectionStatus.STARTED -> {
                adSectionPlaybackController.pause()
            }
            AdSectionStatus.ENDED, AdSectionStatus.ERROR -> {/* do nothing */
            }
        }
    }

    fun restartPlayback() {
        when (adSectionStatusController.getStatus()) {
            // A CREATED section is prepared, while PREPARED and ERROR replay their earlier
            // callback to the listener instead of calling the player.
            AdSectionStatus.CREATED -> {
                adSectionPlaybackController.prepare()
            }
            AdSectionStatus.PREPARED -> {
                listener?.onSectionPrepared()
            }
            AdSectionStatus.STARTED -> {/* do nothing */
            }
            AdSectionStatus.ENDED -> {/* do nothing */
            }
            AdSectionStatus.ERROR -> {
                listener?.onSectionError()
            }
        }
    }

    fun resumePlayback() {
        when (adSectionStatusController.getStatus()) {
            AdSectionStatus.CREATED -> {
                adSectionPlaybackController.prepare()
            }
            // A prepared section that has not started is left waiting here; only advancePlayback
            // starts it.
            AdSectionStatus.PREPARED -> {/* do nothing */
            }
            AdSectionStatus.STARTED -> {
                adSectionPlaybackController.resume()
            }
            AdSectionStatus.ENDED -> {
                listener?.pauseOrStop()
            }
            AdSectionStatus.ERROR -> {
                listener?.onSectionError()
            }
        }
    }

    fun advancePlayback() {
        when (adSectionStatusController.getStatus()) {
            AdSectionStatus.CREATED -> {
                adSectionPlaybackController.prepare()
            }
            AdSectionStatus.PREPARED -> {
                // The status is set before start() is called, so any status read during or after
                // that call already sees STARTED.
                adSectionStatusController.setStatus(AdSectionStatus.STARTED)
                adSectionPlaybackController.start()
            }
            AdSectionStatus.STARTED -> {
                adSectionPlaybackController.resume()
            }
            AdSectionStatus.ENDED -> {
                listener?.pauseOrStop()
            }
            AdSectionStatus.ERROR -> {
                listener?.onSectionError()
            }
        }
    }

    fun addPlaybackListener(playerStateChangedListener: PlayerStateChangedListener) {
        adCreativePlaybackProxyListener.addPlayerStateChangedListener(playerStateChangedListener)
    }

    fun setStatusListener(listener: AdSectionStatusListener) {
        this.listener = listener
    }
}
