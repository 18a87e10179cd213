/*
 * Steps through the pages of an ad pod shown in a single native ad view. pageIndex is the cursor
 * shared by rebind, showNextPage, showNextAd and the inner navigation listener. rebind attaches
 * the view and starts at the first page. After that, the page controllers created at construction
 * call back into this pager to move it forward. Each advance sets the progress duration and resets
 * the close timer. It then either starts the visible timer for a timed page, or skips untimed
 * pages by recursion until none are left, at which point the content is closed. invalidate stops
 * every page controller and unbinds the view.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup
import com.monetization.ads.nativeads.ExtendedNativeAdView

internal class AdPodPager(
    context: Context,
    nativeAdPrivate: NativeAdPrivate,
    adEventListener: NativeAdEventListener,
    closeVerificationController: CloseVerificationController,
    assets: ArrayList<Asset<*>>?,
    mediaAssetDesign: DivKitDesign?,
    private val subAdsContainer: ViewGroup,
    private val adBlockCompleteListener: AdBlockCompleteListener,
    private val contentCloseListener: ContentCloseListener,
    layoutDesignsControllerCreator: LayoutDesignsControllerCreator,
    private val adPod: AdPod,
    private val nativeAdView: ExtendedNativeAdView,
    private val adBlockBinder: NativeAdViewBinder4,
    private val progressIncrementer: ProgressIncrementer,
    private val closeTimerProgressIncrementer: CloseTimerProgressIncrementer,
    private val timerViewController: TimerViewController
) : AdPodLifecycle, AdPodNavigation {
    /**
     * One past the index of the page on screen. rebind sets it to 1 for the first page, and each
     * advance increments it, so pageIndex - 1 addresses the current pod and layout controller.
     */
    private var pageIndex = 0
    private val adPods: List<AdPodItem> = adPod.pods
    /**
     * Computed once over all pods and passed as the whole ad's duration to every timer start.
     */
    private val totalDuration: Long = adPods.sumOf { it.duration }
    /**
     * Each controller gets the navigation listener and a ShowNextAdUriHandler holding this pager,
     * which is how pages call back into this pager.
     */
    private val layoutDesigns: ArrayList<PageController> = layoutDesignsControllerCreator.createControllers(
        context = context,
        nativeAdView = nativeAdView,
        nativeVideoPlaybackController = nativeAdPrivate,
        adEventListener = adEventListener,
        adBlockEventListener = PodNavigationListener(),
        closeVerificationController = closeVerificationController,
        progressIncrementer = progressIncrementer,
        nextAdBlockBehaviorAction = ShowNextAdUriHandler(this),
        assets = assets,
        mediaAssetDesign = mediaAssetDesign,
        adPod = adPod,
        closeProgressIncrementer = closeTimerProgressIncrementer
    )



    override fun invalidate() {
        layoutDesigns.forEach {
            it.stop()
        }
        adBlockBinder.unbindNativeAdView()
    }

    override fun showNextAd() {
        // Completion is reported when the current page is the last pod, before any advance. If
        // pageIndex has already reached the layout count, nothing else happens.
        if (pageIndex - 1 == adPod.lastPodIndex) {
            adBlockCompleteListener.onComplete()
        }
        if (pageIndex < layoutDesigns.size) {
            layoutDesigns.getOrNull(pageIndex - 1)?.stop()
            // When the current pod is marked LAST, the pager jumps straight to the final layout
            // instead of the next one.
            val duration = adPods.getOrNull(pageIndex - 1)?.config?.pageState == PageState.LAST
            if (duration) {
                val currentIndex = pageIndex - 1
                pageIndex = layoutDesigns.size - 1
                // Progress covers the pods from the current one up to, but not including, the
                // final layout's index. For example, with 5 layouts and pageIndex 2 it sums pods 1
                // to 3, then checks layout 4 and leaves pageIndex at 5.
                val totalPageDuration: Long = adPods.subList(currentIndex, pageIndex).sumOf { it.duration }
                progressIncrementer.setDuration(totalPageDuration)
                closeTimerProgressIncrementer.reset()
                // If this final layout is untimed, pageIndex now equals the layout count, so the
                // content is closed.
                if (layoutDesigns[pageIndex++].isTimed()) {
                    updateContentDescription()
                    timerViewController.startTimer(
                        view = nativeAdView,
                        adDuration = totalDuration,
                        dismissTimeout = progressIncrementer.duration
                    )
                } else {
                    if (pageIndex >= layoutDesigns.size) {
                        contentCloseListener.onContentClosed()
                    } else {
                        showNextPage()
                    }
                }
            } else {
                showNextPage()
            }
        }
    }


    override fun rebind() {
        subAdsContainer.bindView(nativeAdView)
        if (adBlockBinder.bindNativeAdView(nativeAdView)) {
            // Only a successful bind resets the cursor to the first page.
            pageIndex = 1
            val pageIsTimed = layoutDesigns.firstOrNull()?.isTimed() ?: false

            if (pageIsTimed) {
                updateContentDescription()
                timerViewController.startTimer(
                    view = nativeAdView,
                    adDuration = totalDuration,
                    dismissTimeout = progressIncrementer.duration
                )
            } else {
                if (pageIndex >= layoutDesigns.size) {
                    contentCloseListener.onContentClosed()
                } else {
                    showNextPage()
                }
            }
        }
    }

    private fun updateContentDescription() {
        subAdsContainer.contentDescription = "pageIndex: " + pageIndex
    }

    fun showNextPage() {
        // The duration is taken from the pod at pageIndex - 1, before the increment below, and is
        // 0 when there is no such pod.
        val duration: Long = adPods.getOrNull(pageIndex - 1)?.duration ?: 0L
        progressIncrementer.setDuration(duration)
        closeTimerProgressIncrementer.reset()

        if (pageIndex < layoutDesigns.size) {
            // Untimed pages are skipped by recursion. For example, with 3 layouts and pageIndex 1,
            // an untimed layout 1 moves the cursor to 2, and an untimed layout 2 moves it to 3,
            // which closes the content.
            if (layoutDesigns[pageIndex++].isTimed()) {
                updateContentDescription()
                timerViewController.startTimer(
                    view = nativeAdView,
                    adDuration = totalDuration,
                    dismissTimeout = progressIncrementer.duration
                )
            } else {
                if (pageIndex >= layoutDesigns.size) {
                    contentCloseListener.onContentClosed()
                } else {
                    showNextPage()
                }
            }
        }
    }

    inner class PodNavigationListener : AdBlockEventListener {

        override fun onNextPage() {
            showNextPage()
        }

        override fun onSkipPage() {
            if (pageIndex - 1 == adPod.lastPodIndex) {
                adBlockCompleteListener.onComplete()
            }
            val pageWithCurrentIndex = adPods.getOrNull(pageIndex - 1)
            val controlsType = pageWithCurrentIndex?.config ?: null
            // The page advances unless its pod has a MANUAL trigger and a non-null config.
            if (pageWithCurrentIndex?.trigger != PageTrigger.MANUAL || controlsType == null) {
                showNextPage()
            }
        }
    }

    private fun ViewGroup.bindView(nativeAdView: ExtendedNativeAdView) {
        // Clearing first leaves the native ad view as the container's only child, filling it in
        // both directions.
        removeAllViews()
        addView(nativeAdView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }
}
