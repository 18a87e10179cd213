package com.yandex.mobile.ads.impl

import android.os.Handler
import android.os.Looper

/**
 * Activates a recurrent listener of [VideoAdStatusController] prepare state.
 */
class PreparedStatusPoller(
    private val statusController: VideoAdStatusController,
    private val preparedListener: OnPreparedListener
) {
    /**
     * Listener of prepared state event, gets called only once after prepare state.
     */
    interface OnPreparedListener {

        /**
         * Called on prepared state.
         */
        fun onPrepared()
    }

    inner class PreparedCheckRunnable : Runnable {

        override fun run() {
            // The prepared flag stops the listener from being called again if a run was already
            // queued before cancel.
            if (!prepared && statusController.hasStatus(PlaybackStatus.PREPARED)) {
                preparedListener.onPrepared()
                prepared = true
                // Removes every pending callback on this handler, ending the polling loop, and
                // clears the scheduled flag.
                cancelPreparedCheck()
            } else {
                // Not prepared yet, check again after a delay.
                handler.postDelayed(this, CHECK_INTERVAL_MILLIS)
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private var scheduled = false
    private var prepared = false

    fun schedulePreparedCheck() {
        // Does nothing while a check is already scheduled or after preparation was reported, so
        // only one polling loop runs at a time.
        if (!(scheduled || prepared)) {
            scheduled = true
            val preparedCheckRunnable = PreparedCheckRunnable()
            handler.post(preparedCheckRunnable)
        }
    }

    fun cancelPreparedCheck() {
        // A null token removes all callbacks and messages posted to this handler, not only this
        // poller's runnable.
        handler.removeCallbacksAndMessages(null)
        scheduled = false
    }

    private companion object {
        const val CHECK_INTERVAL_MILLIS = 200L
    }
}
