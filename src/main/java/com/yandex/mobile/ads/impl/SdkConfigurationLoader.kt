package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * @suppress
 */
class SdkConfigurationLoader : ConfigurationUpdateStrategy {

    private val appContext: Context
    private val configurationTimer = ConfigurationTimer()
    private val expiredDateValidator: SdkConfigExpirationChecker
    private val versionUpdateValidator : SdkVersionUpdateValidator
    private val responseParser: NetworkResponseDecoder3<SdkConfiguration>

    /**
     * Public entry point that supplies the default checker, validator and request factory for the
     * given reporter.
     */
    constructor(
        context: Context,
        reporter: ErrorReporter
    ) : this(
        context,
        reporter,
        SdkConfigExpirationChecker(),
        SdkVersionUpdateValidator(),
        SdkConfigurationRequestFactory(reporter))

    internal constructor(
        context: Context,
        reporter: ErrorReporter,
        sdkConfigurationExpiredDateValidator: SdkConfigExpirationChecker,
        sdkVersionUpdateValidator: SdkVersionUpdateValidator,
        sdkConfigurationResponseParser: NetworkResponseDecoder3<SdkConfiguration>
    ) {
        // Holds only the application context, so the loader never keeps a shorter-lived context
        // alive.
        appContext = context.applicationContext
        expiredDateValidator = sdkConfigurationExpiredDateValidator
        versionUpdateValidator = sdkVersionUpdateValidator
        this.responseParser = sdkConfigurationResponseParser
    }

    override fun parseResponse(networkResponse: NetworkResponse): Any? {
        return responseParser.decode(networkResponse)
    }

    /**
     * An update is needed when no stored configuration exists or it has expired. It is also needed
     * when its version string differs from "7.5.0", or when user consent, location consent or the
     * age-restricted flag no longer matches the current settings.
     */
    override fun isUpdateRequired(): Boolean {
        val sdkConfiguration = SdkSettings.Instance
            .get()
            .getConfiguration(appContext)

        return if (sdkConfiguration == null
            || expiredDateValidator.isConfigurationExpired(sdkConfiguration)
            || !"7.5.0".equals(sdkConfiguration.sdkVersion)
            || SdkSettings.Instance.get().userConsent != sdkConfiguration.isUserConsent
            || SdkSettings.Instance.get().isLocationConsent != sdkConfiguration.isLocationConsent
            || SdkSettings.Instance.get().ageRestrictedUser != sdkConfiguration.isAgeRestrictedUser) {
            true
        } else {
            false
        }
    }
}
