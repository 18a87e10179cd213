/*
 * Checks an ad request's setup before loading. It runs the AppMetrica version check and the mobile
 * ads integration check, turning any IntegrationValidationException into a request error, then
 * adds errors for a missing ad unit id or ad type. validateAndReport also checks size info,
 * reports every error description under the ad type name and returns the first error. firstError
 * returns the first error without reporting and without the size check.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class AdIntegrationValidator(
    private val context: Context,
    private val adConfiguration: AdRequestConfiguration,
    private val appMetricaIntegrationValidator: AppMetricaVersionChecker,
    private val mobileAdsIntegrationValidator: MobileAdsIntegrationValidator,
) {

    /**
     * Uses a new version checker and the shared MobileAdsIntegrationValidator instance.
     */
    constructor(
        context: Context,
        adConfiguration: AdRequestConfiguration,
    ) : this(
        context,
        adConfiguration,
        AppMetricaVersionChecker(),
        MobileAdsIntegrationValidator.getInstance(),
    )

    /**
     * List order sets priority: version check, integration check, ad unit id, then ad type.
     * Passing checks give null, which filterNotNull drops.
     */
    private fun collectErrors(): List<AdFetchRequestError> {
        return listOf(
            try {
                appMetricaIntegrationValidator.checkVersion()
                null
            } catch (e: IntegrationValidationException) {
                RequestErrorFactory.create(e.message, e.reason())
            },
            try {
                mobileAdsIntegrationValidator.validate(context)
                null
            } catch (e: IntegrationValidationException) {
                RequestErrorFactory.create(e.message, e.reason())
            },
            RequestErrorFactory.missingAdUnitId.takeIf { adConfiguration.adUnitId == null },
            RequestErrorFactory.missingAdType.takeIf { adConfiguration.adType == null },
        ).filterNotNull()
    }

    fun validateAndReport(): AdFetchRequestError? {
        // Size info is checked only here, so firstError never reports it; with both ad type and
        // size info missing, the ad type error comes first.
        val errors = (collectErrors() + RequestErrorFactory.missingSizeInfo.takeIf { adConfiguration.sizeInfo == null })
            .filterNotNull()

        // The report is sent even when the error list is empty.
        IntegrationErrorReporter.report(
            adConfiguration.adType.name,
            errors.map { error -> error.description },
        )
        return errors.firstOrNull()
    }

    val firstError: AdFetchRequestError?
        get() {
            return collectErrors().firstOrNull()
        }
}
