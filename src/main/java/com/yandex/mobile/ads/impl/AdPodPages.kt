package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.nativeads.ExtendedNativeAdView

/** An ad pod's views: bound again to their container, or let go. */
internal interface AdPodLifecycle {
    fun rebind()

    fun invalidate()
}

/** Moves an ad pod on to its next ad; the pod's "showNextAd" link (ShowNextAdUriHandler) skips there too. */
internal interface AdPodNavigation : SkipAdController {
    fun showNextAd()

    override fun skipAd() = showNextAd()
}

/** One page of an ad pod: whether it runs on the pod's timer, and its stop when the pod leaves it. */
internal interface PageController {
    fun isTimed(): Boolean

    fun stop()
}

/** A pod item's page: timed when the item has a duration; it runs on the pod's page timer, which its stop halts. */
internal class PodPageController(
    private val duration: Long,
    private val pageTimer: CountdownTimer,
) : PageController {
    override fun isTimed(): Boolean = duration > 0L

    override fun stop() = pageTimer.invalidate()
}

/** Makes the pages of an ad pod, one a pod item, all on one page timer (the one that [TimerViewController] runs). */
internal class LayoutDesignsControllerCreator(private val pageTimer: CountdownTimer) {

    fun createControllers(
        context: Context,
        nativeAdView: ExtendedNativeAdView,
        nativeVideoPlaybackController: NativeAdPrivate,
        adEventListener: NativeAdEventListener,
        adBlockEventListener: AdBlockEventListener,
        closeVerificationController: CloseVerificationController,
        progressIncrementer: ProgressIncrementer,
        nextAdBlockBehaviorAction: ShowNextAdUriHandler,
        assets: ArrayList<Asset<*>>?,
        mediaAssetDesign: DivKitDesign?,
        adPod: AdPod,
        closeProgressIncrementer: CloseTimerProgressIncrementer,
    ): ArrayList<PageController> =
        adPod.pods.mapTo(ArrayList()) { PodPageController(it.duration, pageTimer) }
}

/**
 * Runs the shown page's time on the pod's page timer: its ticks go to [progressListener] (the pod's counted
 * time), and its end to [pageFinishListener], which moves the pod on.
 */
internal class TimerViewController(
    private val pageTimer: CountdownTimer,
    private val progressListener: ProgressTickListener,
    private val pageFinishListener: CloseTimerListener,
) {
    fun startTimer(view: ExtendedNativeAdView, adDuration: Long, dismissTimeout: Long) {
        pageTimer.setTickListener(progressListener)
        pageTimer.startTimer(dismissTimeout, pageFinishListener)
    }
}
