/*
 * Sets up the SDK in a fixed order. Environment preferences and reporting come first, then the
 * logging and debug flags read from the manifest. Validation, reward observers and location
 * providers follow only when integration checking is on, and activity tracking and main-thread
 * initialization come last.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

object MobileAdsInitializer {

    @JvmStatic
    fun initialize(
        context: Context,
        sdkEnvironmentModule: SdkEnvironmentModule,
    ) {
        EnvironmentPreferences.initialize(context, sdkEnvironmentModule.environment())
        EnvironmentReporter.initialize(context, sdkEnvironmentModule.environment())

        val manifestAnalyzer = ManifestAnalyzer()
        // A flag missing from the manifest yields null and leaves the current SdkSettings value
        // untouched.
        ManifestAnalyzer.isLoggingEnabled(context)?.let { SdkSettings.Instance.get().setLoggingEnabled(it) }
        ManifestAnalyzer.isDebugModeEnabled(context)?.let { SdkSettings.Instance.get().setDebugMode(it) }

        if (IntegrationCheckSettings.isIntegrationCheckEnabled(context)) {
            IntegrationValidator()
            val integrationValidationResult = IntegrationValidator.validate(context)
            // The validation outcome is only logged: a failure prints the formatted errors but
            // does not stop initialization.
            when (integrationValidationResult) {
                is IntegrationValidator.Result.Failure -> {
                    val formattedErrorsResult = IntegrationErrorFormatter()
                        .formatErrorResult(integrationValidationResult)
                    SdkLogger.error(formattedErrorsResult)
                }
                is IntegrationValidator.Result.Success -> {
                    SdkLogger.info("Yandex Mobile Ads 7.5.0 integrated successfully")
                }
            }

            val rewardObserverProvider = RewardObserverProvider()
            rewardObserverProvider.initialize()

            val fusedLocationProviderLocationTracker = FusedLocationProviderLocationTracker()
            // Device location sources are converted and turned into a provider backed by the fused
            // location tracker, which is then registered.
            val deviceLocationSources = LocationSourceProvider.getDeviceLocationSources()
            val locationSourceConverter = LocationSourceConverter()
            val convertedLocationSources =
                locationSourceConverter.convert(deviceLocationSources)
            val locationFactory = LocationProviderFactory(fusedLocationProviderLocationTracker)
            val locationFactory2 = locationFactory.create(convertedLocationSources)
            LocationProviderRegistry.register(locationFactory2)
        }

        val mainThreadHandler = MainThreadHandler()
        val mainThreadSdkInitializer = MainThreadSdkInitializer(
            mainThreadHandler,
            manifestAnalyzer,
            sdkEnvironmentModule,
        )
        // Activity tracking is registered before the main-thread initializer runs.
        ActivityTracker.register(context)
        mainThreadSdkInitializer.initialize(context)
    }
}
