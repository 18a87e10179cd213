/*
 * Routes show notice reporting to one of two controllers by notice type, AD or DSP, while ad
 * responses and invalidation go to both. The first not-tracked call also acts for every tracked
 * type absent from that call, dispatching a show notice and then a not-tracked report for each.
 */
package com.yandex.mobile.ads.impl

/**
 * Dispatches [showNoticeType] callbacks to the corresponding [reportControllersByType].
 */
internal class ShowNoticeReportDispatcher(
    innerAdNoticeReportController: ImpressionTracker,
    blockNoticeReportController: ImpressionTracker,
) : NoticeReportController {
    /**
     * Set on the first dispatchNotTrackedShowNoticeTypes call and never reset, so the catch-up
     * block runs once per instance.
     */
    private var initialized = false

    private val reportControllersByType: Map<ShowNoticeType, NoticeReportController> = mapOf(
        ShowNoticeType.AD to innerAdNoticeReportController,
        ShowNoticeType.DSP to blockNoticeReportController,
    )

    override fun dispatchValidationResult(
        showNoticeType: ShowNoticeType,
        validationResult: TrackingResult
    ) {
        // Types without a mapped controller are silently dropped.
        reportControllersByType[showNoticeType]
            ?.dispatchValidationResult(
                showNoticeType = showNoticeType,
                validationResult = validationResult,
            )
    }

    override fun invalidate() {
        reportControllersByType.forEach {
            it.value.invalidate()
        }
    }

    override fun dispatchForcedFailures(forcedFailures: List<ForcedFailure>) {
        // Failures are grouped by notice type so each controller receives only its own.
        forcedFailures.groupBy { it.notice.type }
            .withDefault { emptyList() }
            .forEach {
                reportControllersByType[it.key]?.dispatchForcedFailures(it.value)
            }
    }

    override fun dispatchNotTrackedShowNoticeTypes(
        showNoticeType: ShowNoticeType,
        notTrackedShowNoticeTypes: List<ShowNoticeType>
    ) {
        if (!initialized) {
            // Set before recursing so that the nested calls skip this block.
            initialized = true
            // Example: AD with an empty list gives [AD]; DSP remains, so DSP gets a show notice
            // and then a not-tracked dispatch with [AD].
            val notTrackedTypesStartedTracking = notTrackedShowNoticeTypes + showNoticeType
            val notTrackedTypes = trackedShowNoticeTypes.minus(notTrackedTypesStartedTracking.toSet())
            notTrackedTypes.forEach { trackedNoticeType ->
                dispatchShowNotice(trackedNoticeType)
                dispatchNotTrackedShowNoticeTypes(trackedNoticeType, notTrackedTypesStartedTracking)
            }
        }

        // A type listed as not tracked is not forwarded to its controller.
        if (showNoticeType in notTrackedShowNoticeTypes) {
            return
        }

        reportControllersByType[showNoticeType]
            ?.dispatchNotTrackedShowNoticeTypes(
                showNoticeType = showNoticeType,
                notTrackedShowNoticeTypes = notTrackedShowNoticeTypes,
            )
    }

    override fun dispatchShowNotice(showNoticeType: ShowNoticeType) {
        reportControllersByType[showNoticeType]
            ?.dispatchShowNotice(showNoticeType = showNoticeType)
    }

    override fun dispatchAdResponse(adResponse: AdResponse<*>) {
        reportControllersByType.forEach {
            it.value.dispatchAdResponse(adResponse = adResponse)
        }
    }

    companion object {
        private val trackedShowNoticeTypes = listOf(
            ShowNoticeType.AD,
            ShowNoticeType.DSP,
        )
    }
}
