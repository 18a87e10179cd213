/*
 * Wires the close control of an ad container: bind looks up the close view and an optional
 * progress bar, attaches a click listener that calls the content close listener, and starts a
 * countdown timer for the close control. Bind also registers the binder with the event controller,
 * which is how resume, pause and destroy reach that countdown; without a close view none of this
 * happens.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

internal class AdTypeSpecificBinder<V : ViewGroup>(
    private val adResponse: AdResponse<*>,
    private val adActivityEventController: EventController,
    private val closeAppearanceController: CloseAppearanceUpdater,
    private val contentCloseListener: ContentCloseListener,
    private val nativeAdControlViewProvider: NativeAdControlViewProvider,
    private val debugEventsReporter: DebugEventsReporter,
    private val timeProviderContainer: TimeProviderContainer
) : ContainerBinder<V>, LifecycleListener {

    /**
     * Both helpers are read once from the container at construction; progressIncrementer feeds the
     * progress-bar timer and closeAppearanceChecker decides whether a close-only timer is allowed.
     */
    private val progressIncrementer: ProgressIncrementer = timeProviderContainer.progressIncrementer

    private val closeAppearanceChecker: CloseAppearanceChecker = timeProviderContainer.closeAppearanceChecker

    /**
     * Stays null until bind finds a close view, and stays null if no timer applies, so the
     * lifecycle methods use safe calls.
     */
    private var closeCountdown: CloseCountdown? = null

    override fun bind(container: V) {
        val closeViewGroup = nativeAdControlViewProvider.getCloseButton(container)
        val progressBar = nativeAdControlViewProvider.getProgressBar(container)

        closeViewGroup?.let {
            adActivityEventController.register(this)

            val context = it.context
            val configuration = SdkSettings.getInstance().getConfiguration(context)
            // A missing configuration or a missing flag counts as off, which keeps the click
            // listener.
            val isUseDivkitCloseAction = configuration?.isUseDivkitCloseActionInsteadSystemClick == true
            val layoutDesignType = DesignType.DIV_KIT.value == adResponse.designType

            if (!layoutDesignType || !isUseDivkitCloseAction) {
                // A DivKit design with the DivKit close action enabled gets no click listener here.
                it.setOnClickListener(
                    CrossClickListener(
                        contentCloseListener,
                        debugEventsReporter,
                    )
                )
            }

            setupCloseCountdown(it, progressBar)

            if (it.tag == null) {
                it.tag = "close"
            }
        }
    }

    override fun resume() {
        closeCountdown?.resume()
    }

    override fun pause() {
        closeCountdown?.pause()
    }

    /**
     * Unregistering first stops further lifecycle calls before the countdown is invalidated; with
     * no countdown only the unregister happens.
     */
    override fun destroy() {
        adActivityEventController.unregister(this)
        closeCountdown?.invalidate()
    }

    /**
     * A progress bar takes priority and gets the full timer. Without one, a close-only timer is
     * used if the checker allows it. Otherwise there is no countdown, so resume and pause do
     * nothing. A response without a close delay gives a force-skip delay of 0.
     */
    private fun setupCloseCountdown(view: View, progressBar: ProgressBar?) {
        val forceSkipDelay = CloseDelayProvider.getCloseDelay(adResponse)
        closeCountdown = if (progressBar != null) {
            // This branch builds its own CloseAppearanceController; the injected
            // closeAppearanceController is passed only to the close-only timer.
            val closeButtonTimer =
                CloseButtonTimer(
                    view,
                    progressBar,
                    CloseAppearanceController(),
                    ProgressAppearanceController(ProgressAppearanceProvider()),
                    debugEventsReporter,
                    progressIncrementer,
                    forceSkipDelay,
                )
            closeButtonTimer
        } else if (closeAppearanceChecker.isAvailable) {
            CloseButtonOnlyTimer(
                view,
                closeAppearanceController,
                debugEventsReporter,
                forceSkipDelay,
                timeProviderContainer.timeProvider,
            )
        } else null

        // The chosen timer starts at once inside bind, before any resume call.
        closeCountdown?.start()
    }

    class CrossClickListener(
        private val mContentCloseListener: ContentCloseListener,
        private val mDebugEventsReporter: DebugEventsReporter,
    ) : View.OnClickListener {
        /**
         * Closes the content first, then reports the cross click to the debug reporter.
         */
        override fun onClick(v: View?) {
            mContentCloseListener.onClose()
            mDebugEventsReporter.report(CloseTimerEvent.CROSS_CLICKED)
        }
    }
}
