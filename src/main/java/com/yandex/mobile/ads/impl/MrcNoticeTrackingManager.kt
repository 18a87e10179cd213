/*
 * Tracks visibility-based show notices for an ad, firing each notice's tracking URL once the ad
 * has stayed visible for that notice's delay. It tells a listener when the first impression is
 * counted and when no notices remain. bindAdResponse resets state and loads the notices.
 * scheduleVerification posts a SCHEDULE message; its handler polls every 200 ms, stamps when each
 * notice first passes the check, and posts a CHECK message once the delay has elapsed. CHECK
 * re-verifies, tracks the URL and removes the notice on success, while trackNotices checks every
 * pending notice at once. Messages hold the manager only through a WeakReference.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import java.lang.ref.WeakReference

internal class MrcNoticeTrackingManager internal constructor(
    private val context: Context,
    adConfiguration: AdRequestConfiguration,
    private val noticeReportController: NoticeReportController,
    private val trackingChecker: TrackingChecker,
    private val viewControllerDescription: String,
    private val adStructureType: AdStructureType,
    private val handler: MessageHandler,
    private val adTracker: UrlTrackingExecutor,
    private val sdkSettings: SdkSettings,
    private val trackingNoticeBuilder: TrackingNoticeBuilder
) : ImpressionTrackingManager {

    /**
     * Notices still waiting to be tracked; an entry leaves the list only after a successful check,
     * and the list is read by both the synchronized methods and the handler callbacks.
     */
    private val pendingNotices = mutableListOf<TrackingNotice>()
    private var impressionTracked = false
    private var trackingListener: ImpressionTrackingListener? = null
    private var trackingCompleted = false

    /**
     * Notifies that tracking has finished.
     */
    fun notifyTrackingFinished() {
        // Fires only after the last pending notice has been removed, and at most once until
        // bindAdResponse resets the flag.
        if (!trackingCompleted && pendingNotices.isEmpty()) {
            trackingCompleted = true
            trackingListener?.onTrackingFinished()
        }
    }

    /**
     * Notifies about impression tracking.
     */
    fun notifyImpressionTracked() {
        // The impression flag is never reset here, so the listener hears onImpressionTracked at
        // most once per bound ad response.
        if (!impressionTracked) {
            // The flag is set even when no listener is attached yet, so an impression counted
            // before setImpressionTrackingListener is never reported later.
            impressionTracked = true
            trackingListener?.onImpressionTracked()
        }
    }

    private val hasPendingNotices: Boolean
        @Synchronized get() = pendingNotices.isNotEmpty()

    @Synchronized
    override fun scheduleVerification() {
        Logger.d()
        // Polling starts only when the visibility config is enabled and notices are pending. The
        // hasMessages check keeps a single SCHEDULE chain alive, and the first poll is sent
        // without delay.
        if (VisibilityConfigHolder.getInstance(context).isEnabled()
            && pendingNotices.isNotEmpty() && hasPendingNotices
            && !handler.hasMessages(MSG_WHAT_SCHEDULE)) {
            handler.sendMessage(Message.obtain(handler, MSG_WHAT_SCHEDULE, WeakReference(this)))
        }
    }

    @Synchronized
    override fun clearMessages() {
        Logger.d()
        handler.removeMessages(MSG_WHAT_SCHEDULE)
        handler.removeMessages(MSG_WHAT_CHECK)
        // Resetting first-seen times makes visible time restart from zero: a notice with a 1000 ms
        // delay that was seen for 800 ms before a clear needs a full 1000 ms again.
        for (notice in pendingNotices) {
            notice.firstSeenTime = null
        }
    }

    @Synchronized
    override fun trackNotices() {
        Logger.d(pendingNotices.size, viewControllerDescription)
        // Stops the polling chain and resets timers before the direct check below.
        clearMessages()
        val results = mutableListOf<ForcedFailure>()
        val iterator = pendingNotices.iterator()
        while (iterator.hasNext()) {
            val notice = iterator.next()
            val result = when {
                // A null configuration or a disabled flag falls back to checkVisibility; otherwise
                // checkVisibilityAt is used, the same check the handler polls with.
                sdkSettings.getConfiguration(context)?.isImpressionValidationOnClickEnabled == true ->
                    trackingChecker.checkVisibilityAt(notice.visibilityPercent)
                else -> trackingChecker.checkVisibility(notice.visibilityPercent)
            }
            Logger.d(result.status.code)
            trackResult(notice, result)
            if (result.status == TrackingResult.Status.SUCCESS) {
                // Removing before notifying lets notifyTrackingFinished see an empty list when
                // this was the last notice, and keeps it out of the not-tracked types.
                iterator.remove()
                notifyImpressionTracked()
                notifyTrackingFinished()
                noticeReportController.dispatchShowNotice(notice.type)
                noticeReportController.dispatchNotTrackedShowNoticeTypes(notice.type,
                    pendingNotices.map { it.type })
            } else {
                // Failures are collected and dispatched in one batch after the loop; the batch may
                // be empty.
                results.add(ForcedFailure(notice, result))
            }
        }
        noticeReportController.dispatchForcedFailures(results)
        // Restarts polling for the notices that failed the immediate check.
        scheduleVerification()
    }

    @Synchronized
    fun setNotices(showNotices: MutableList<ShowNotice>) {
        // Replaces the pending set rather than adding to it.
        pendingNotices.clear()
        pendingNotices.addAll(trackingNoticeBuilder.
        buildNotices(adStructureType, showNotices))
    }

    @Synchronized
    fun onPhoneStateChanged(state: PhoneState, isControlOverContentProvided: Boolean) {
        Logger.d(state.toString())
        // Full and partial screen act the same, scheduling only when control over content is
        // provided; hidden stops polling and resets first-seen times.
        when (state) {
            PhoneState.SCREEN_FULL -> {
                if (isControlOverContentProvided) {
                    scheduleVerification()
                }
            }
            PhoneState.SCREEN_PARTIAL -> {
                if (isControlOverContentProvided) {
                    scheduleVerification()
                }
            }
            PhoneState.SCREEN_HIDDEN -> {
                clearMessages()
            }
        }
    }

    override fun setImpressionTrackingListener(impressionTrackingListener: ImpressionTrackingListener) {
        trackingListener = impressionTrackingListener
    }

    @Synchronized
    private fun trackResult(notice: TrackingNotice, result: TrackingResult) {
        // Success fires the notice's tracking URL; any other status is reported as a validation
        // result instead.
        if (result.status == TrackingResult.Status.SUCCESS) {
            adTracker.trackUrl(notice.trackingUrl)
        } else {
            noticeReportController.dispatchValidationResult(notice.type, result)
        }
    }

    @Synchronized
    override fun bindAdResponse(
        adResponse: AdResponse<*>,
        showNotices: MutableList<ShowNotice>
    ) {
        Logger.d()
        // The order is: dispatch the response, reset the report controller and both flags, drop
        // queued messages, then load the new notices.
        noticeReportController.dispatchAdResponse(adResponse)
        pendingNotices.clear()
        noticeReportController.invalidate()
        trackingCompleted = false
        impressionTracked = false
        clearMessages()
        setNotices(showNotices)
    }

    class MessageHandler internal constructor(looper: Looper,
                                              private val noticeReportController: NoticeReportController
    ) : Handler(looper) {

        /**
         * Runs on the handler's looper and handles the two message kinds; a message whose manager
         * has been collected is dropped, which also ends that polling chain.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_WHAT_SCHEDULE -> {
                    val managerReference = msg.obj as WeakReference<MrcNoticeTrackingManager?>
                    val manager = managerReference.get()
                    if (manager != null) {
                        Logger.d(manager.pendingNotices.size, manager.viewControllerDescription)
                        for (notice in manager.pendingNotices) {
                            val result = checkNotice(manager, notice)
                            if (result.isSuccess()) {
                                // The first passing poll stamps the time. With a 1000 ms delay
                                // first seen at 5000 ms, the poll at 6000 ms gives 1000 >= 1000
                                // and posts a CHECK; later polls post further CHECKs until the
                                // notice is removed.
                                val seen = notice.firstSeenTime ?: SystemClock.elapsedRealtime().also {
                                    notice.firstSeenTime = it
                                }
                                if (SystemClock.elapsedRealtime() - seen >= notice.delay) {
                                    // Visible long enough: run the final check for this notice.
                                    manager.handler.sendMessage(
                                        Message.obtain(
                                            manager.handler, MSG_WHAT_CHECK,
                                            Pair(WeakReference(manager), notice))
                                    )
                                }
                            } else {
                                // A failing poll resets the stamp, so the delay must be met by
                                // continuous visibility.
                                notice.firstSeenTime = null
                                noticeReportController.dispatchValidationResult(notice.type, result)
                            }
                        }
                        // Polling continues every DELAY_CHECK milliseconds while notices remain
                        // and stops once the list empties.
                        if (manager.hasPendingNotices) {
                            //  Re-schedule for next step.
                            manager.handler.sendMessageDelayed(
                                Message.obtain(manager.handler, MSG_WHAT_SCHEDULE,
                                    WeakReference(manager)), DELAY_CHECK)
                        }
                    }
                }
                MSG_WHAT_CHECK -> {
                    // The pair holds the manager weakly but the notice strongly.
                    val pair = msg.obj as Pair<WeakReference<MrcNoticeTrackingManager>, TrackingNotice>
                    val manager = pair.first.get()
                    if (manager != null) {
                        val notice = pair.second
                        Logger.d(manager.viewControllerDescription)
                        // Re-checked here because visibility may have changed since the poll that
                        // queued this message.
                        val result: TrackingResult = checkNotice(manager, notice)
                        manager.trackResult(notice, result)
                        if (result.isSuccess()) {
                            manager.pendingNotices.remove(notice)
                            manager.notifyImpressionTracked()
                            manager.notifyTrackingFinished()
                            noticeReportController.dispatchShowNotice(notice.type)
                            noticeReportController.dispatchNotTrackedShowNoticeTypes(notice.type,
                                manager.pendingNotices.map { it.type })
                        } else {
                            // A failed final check restarts the timer, and scheduleVerification
                            // posts a new SCHEDULE only if none is queued.
                            notice.firstSeenTime = null
                            manager.scheduleVerification()
                        }
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Milliseconds between polls, as used by sendMessageDelayed.
         */
        private const val DELAY_CHECK: Long = 200

        private const val MSG_WHAT_SCHEDULE = 2

        private const val MSG_WHAT_CHECK = 1

        private fun checkNotice(
            manager: MrcNoticeTrackingManager,
            notice: TrackingNotice
        ): TrackingResult {
            // Both message kinds use checkVisibilityAt, whatever the click-validation setting used
            // by trackNotices.
            val result: TrackingResult = manager.trackingChecker.checkVisibilityAt(notice.visibilityPercent)
            Logger.d(result.status.code)
            return result
        }

        private fun TrackingResult.isSuccess(): Boolean =
            status == TrackingResult.Status.SUCCESS
    }
}
