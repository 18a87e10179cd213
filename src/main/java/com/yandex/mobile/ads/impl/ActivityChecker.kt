package com.yandex.mobile.ads.impl

/** Builds what an ad view's notice tracking works on: the view's description and the show notices of its ad. */
internal object ActivityChecker {

    /** The view controller's description in the tracking logs: its class and identity. */
    @JvmStatic
    fun createChecker(viewController: Any): String =
        viewController.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(viewController))

    /**
     * The ad's show notices: one for each show notice URL of the response, with the delay and the
     * visible percent at the same place (0 where the response has none), and each template key of
     * [additionalTrackingTemplatesData] replaced in the URL by its value.
     */
    @JvmStatic
    fun buildTrackingList(
        adResponse: AdResponse<*>,
        additionalTrackingTemplatesData: Map<String, String>,
    ): MutableList<ShowNotice> =
        adResponse.adShowNotice.orEmpty().mapIndexedTo(mutableListOf()) { index, url ->
            val trackingUrl = additionalTrackingTemplatesData.entries.fold(url) { result, (key, value) ->
                result.replace(key, value)
            }
            ShowNotice(
                trackingUrl,
                adResponse.adNoticeDelays?.getOrNull(index) ?: 0L,
                adResponse.adVisibilityPercents?.getOrNull(index) ?: 0,
                ShowNoticeType.AD,
            )
        }
}
