package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import java.util.Objects

/**
 * Base implementation of an ad view that implements impression tracking features
 *
 * [BaseAdView] implementations that track impressions should extend this class.
 * It contains two tracking managers and logic to track impression and visibility.
 */
internal abstract class AbstractImpressionAdView @VisibleForTesting
/**
 * Dependencies are injectable so tests can supply stubs; the public constructor builds the default
 * instances.
 */
internal constructor(
    context: Context,
    private val adVisibilityValidator: AdVisibilityValidator,
    adResponse: AdResponse<String>,
    adConfiguration: AdRequestConfiguration,
    val impressionEventsObservable: ImpressionEventsObservable,
    private val adIdStorageManager: AdIdStorageManager,
    impressionReporter: ImpressionReporter,
    renderTrackingManagerFactory: RenderTrackingManagerFactory,
    noticeTrackingManagerProvider: NoticeTrackingManagerProvider,
    impressionManagerCreator: ImpressionManagerCreator,
    noticeTrackerForceImpressionListenerFactory: NoticeTrackingFactory,
) : BaseAdView(context, adResponse), ImpressionManager.Listener,
    PlayerArguments {

    private val impressionManager: ImpressionManager
    private val noticeTrackingManager: MrcNoticeTrackingManager
    private val renderTrackingManager: RenderTrackingManager

    private val adStateController: ActivityInteractionController

    /**
     * Creates an ad view instance.
     *
     * @param context A context to load resources.
     * @param adVisibilityValidator A view visibility validator which is checked on
     * various tracking stages.
     * @param adResponse The received ad from server.
     * @param adConfiguration The configuration for an ad to load.
     */
    constructor(
        context: Context,
        adVisibilityValidator: AdVisibilityValidator,
        adResponse: AdResponse<String>,
        adConfiguration: AdRequestConfiguration
    ) : this(
        context,
        adVisibilityValidator,
        adResponse,
        adConfiguration,
        ImpressionEventsObservable(),
        AdIdStorageManager(AdIdSource(adResponse)),
        ImpressionReporter(context, adResponse, adConfiguration, adResponse.impressionData),
        RenderTrackingManagerFactory(),
        NoticeTrackingManagerProvider(),
        ImpressionManagerCreator(),
        NoticeTrackingFactory
    )

    // Init order matters: noticeTrackingManager needs the impressionEventsObservable wiring before
    // renderTrackingManager is created, and all three managers share that one observable.
    init {
        adStateController = ActivityInteractionController(
            context,
            adConfiguration,
            adResponse,
            this,
            adResponse.falseClick
        )

        // The checker is an inner class, so every check reads this view's current visibility state
        // at the moment it is called.
        val trackingChecker =
            ImpressionVisibilityChecker()

        impressionManager = impressionManagerCreator.createImpressionManager(
            context,
            this,
            impressionReporter,
            adIdStorageManager,
            impressionEventsObservable
        )

        noticeTrackingManager = noticeTrackingManagerProvider.createNoticeTrackingManager(
            context,
            adConfiguration,
            impressionReporter,
            trackingChecker,
            ActivityChecker.createChecker(this),
            AdStructureType.SINGLE
        )
        // Wiring goes both ways: the notice manager reports impressions to the observable, and the
        // observable forwards force-impression events back to the notice manager.
        noticeTrackingManager.setImpressionTrackingListener(impressionEventsObservable)
        impressionEventsObservable.addListener(noticeTrackerForceImpressionListenerFactory.create(noticeTrackingManager))
        renderTrackingManager = renderTrackingManagerFactory.createRenderTrackingManager(
            context,
            adResponse,
            adConfiguration,
            adIdStorageManager,
            adVisibilityValidator,
            impressionEventsObservable
        )
    }

    // Codes not listed here are ignored. 14 and 15 map to resume and pause, and 9 marks the ad
    // appearing, which also sends the start notification.
    override fun onNativeEvent(what: Int, data: Bundle?) {
        Logger.d()
        when (what) {
            14 -> impressionEventsObservable.notifyResumed()
            15 -> impressionEventsObservable.notifyPaused()
            9 -> {
                Logger.d()
                adStateController.handleAdAppearance()
                impressionEventsObservable.notifyStarted()
            }
            8 -> adStateController.handleAdHidden()
            // Code 6 calls onLeftApplication before the controller handles leaving; on code 7 the
            // controller's return handling calls onReturnedToApplication.
            6 -> {
                onLeftApplication()
                adStateController.handleLeftApplication()
            }
            7 -> adStateController.handleReturnToApplication()
        }
    }

    /**
     * Requests to track impression on ad view. Implementations
     * should call this when the view is presumed to be displayed.
     */
    @VisibleForTesting
    fun trackImpression(additionalTrackingTemplatesData: Map<String, String>) {
        toString()
        Logger.d()
        // The same tracking list goes to both the impression manager and the notice manager, so
        // both report against identical templates.
        val trackingList = ActivityChecker.buildTrackingList(adResponse, additionalTrackingTemplatesData)
        impressionManager.trackImpressionData(trackingList, adResponse.impressionData)
        noticeTrackingManager.bindAdResponse(adResponse, trackingList)
        // Verification is scheduled only after the response is bound, so the first check already
        // has tracking data to use.
        refreshTracking()
    }

    // Synchronized so that scheduling verification and stopping render tracking are not
    // interleaved between threads.
    @Synchronized
    fun refreshTracking() {
        toString()
        Logger.d()
        noticeTrackingManager.scheduleVerification()
        renderTrackingManager.stopTracking()
    }

    // With legacy logic on, a visibility of exactly 0 schedules verification and any other percent
    // clears pending messages. Otherwise the percent only goes to the log, and superview
    // visibility decides.
    fun updateTrackingState(visibilityPercent: Int) {
        Logger.d()
        val enableLegacyVisibilityLogic =
            with(SdkSettings.Instance.get()) {
                // A missing configuration or setting counts as legacy logic disabled.
                getConfiguration(adUnitId)?.isLegacyVisibilityLogicEnabled == true
            }
        if (enableLegacyVisibilityLogic) {
            if (visibilityPercent == 0) {
                noticeTrackingManager.scheduleVerification()
            } else {
                noticeTrackingManager.clearMessages()
            }
        } else {
            if (adVisibilityValidator.isSuperviewVisible) {
                noticeTrackingManager.scheduleVerification()
            } else {
                noticeTrackingManager.clearMessages()
            }
        }
        Logger.d(javaClass.toString(), visibilityPercent)
    }

    // Pending notice verifications are cleared on resume, and render tracking starts again.
    override fun onResume() {
        toString()
        Logger.d()
        super.onResume()
        noticeTrackingManager.clearMessages()
        renderTrackingManager.startTracking()
    }

    // The destroyed ad is no longer on screen.
    override fun destroy() {
        super.destroy()
        adIdStorageManager.removeAdId()
    }

    override fun onPhoneStateChanged(phoneState: PhoneState) {
        adVisibilityValidator.isSuperviewVisible
        Objects.toString(phoneState)
        Logger.d()
        noticeTrackingManager.onPhoneStateChanged(phoneState, adVisibilityValidator.isSuperviewVisible)
    }

    /**
     * Check if view has enough exposure percent to be visible.
     *
     * @return `true` when amount of visible space is enough to fire an impression event.
     */
    abstract val isVisibleForPercent: Boolean

    /**
     * Check if visible area of specific ad view is enough to fire an impression event.
     *
     * @return `true` when amount of specific ad view visible space is enough to fire an impression event.
     */
    abstract val isVisibleAreaSufficient: Boolean

    /**
     * Check that particular ad view in given position is visible.
     *
     * @param position particular ad view position.
     * @return `true` if given position ad view is visible.
     */
    abstract fun isAdVisibleAt(position: Int): Boolean

    private companion object {
        private fun AbstractImpressionAdView.isApplicationInactive() = isAppInactive

        private fun AbstractImpressionAdView.isSuperviewHidden() =
            !adVisibilityValidator.isSuperviewVisible
    }

    /**
     * Default tracking check.
     * It could be used for different adViews
     */
    inner class ImpressionVisibilityChecker : TrackingChecker {

        /**
         * Check if view visibility is sufficient enough to pass the
         * tracking.
         *
         * Visibility should meet following conditions:
         * 1. Superview should be visible.
         * 2. Master area should meet visible area requirements.
         * 3. Visible area for percent should meet specific ad view requirements.
         */
        override fun checkVisibility(position: Int): TrackingResult =
            TrackingResult(
                when {
                    // Checks run in order and the first failure is reported, so a hidden superview
                    // hides any area or percent failure.
                    isSuperviewHidden() ->
                        TrackingResult.Status.SUPERVIEW_HIDDEN
                    !isVisibleAreaSufficient ->
                        TrackingResult.Status.VISIBLE_AREA_TOO_SMALL
                    !isVisibleForPercent ->
                        TrackingResult.Status.NOT_VISIBLE_FOR_PERCENT
                    else -> TrackingResult.Status.SUCCESS
                }
            )


        /**
         * Check if concrete ad view visibility is sufficient enough to pass tracking.
         *
         * Visibility should meet following conditions:
         * 1. App should be active.
         * 2. Superview should be visible.
         * 3. Master area should meet visible area requirements.
         * 4. Visible area for percent should meet specific ad view requirements.
         * 5. Particular ad view in given position should be visible.
         */
        override fun checkVisibilityAt(position: Int): TrackingResult =
            TrackingResult(
                when {
                    // Unlike checkVisibility, this also fails when the app is inactive.
                    isApplicationInactive() ->
                        TrackingResult.Status.APPLICATION_INACTIVE
                    isSuperviewHidden() ->
                        TrackingResult.Status.SUPERVIEW_HIDDEN
                    !isVisibleAreaSufficient ->
                        TrackingResult.Status.VISIBLE_AREA_TOO_SMALL
                    // A position that is not visible is reported as NOT_VISIBLE_FOR_PERCENT,
                    // because that status also covers this case.
                    isAdVisibleAt(position) && isVisibleForPercent ->
                        TrackingResult.Status.SUCCESS
                    else ->
                        TrackingResult.Status.NOT_VISIBLE_FOR_PERCENT
                }
            )
    }
}
