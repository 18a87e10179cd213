package com.yandex.mobile.ads.impl

/** Which part of an ad a show notice belongs to: the ad itself or the block (DSP) that placed it. */
enum class ShowNoticeType { AD, DSP }

/**
 * A show notice that is being tracked until its ad part is seen long enough: at least [visibilityPercent] of
 * the ad for [delay] ms since [firstSeenTime] (null while it isn't seen); then [trackingUrl] is sent.
 */
class TrackingNotice(
    val type: ShowNoticeType,
    val trackingUrl: String,
    val delay: Long,
    val visibilityPercent: Int,
) {
    var firstSeenTime: Long? = null
}

/** A notice whose tracking was given up, with the check that failed it; [data] goes into its report. */
class ForcedFailure(val notice: TrackingNotice, val result: TrackingResult) {
    val data: Map<String, Any>
        get() = mapOf(ImpressionReporter.FAILURE_REASON to result.status.code)
}

/** Hears how an ad's show notices are tracked: each check's result, the notices seen, the given-up ones, the ad response. */
internal interface NoticeReportController {
    fun dispatchValidationResult(showNoticeType: ShowNoticeType, validationResult: TrackingResult)

    fun invalidate()

    fun dispatchForcedFailures(forcedFailures: List<ForcedFailure>)

    fun dispatchNotTrackedShowNoticeTypes(showNoticeType: ShowNoticeType, notTrackedShowNoticeTypes: List<ShowNoticeType>)

    fun dispatchShowNotice(showNoticeType: ShowNoticeType)

    fun dispatchAdResponse(adResponse: AdResponse<*>)
}
