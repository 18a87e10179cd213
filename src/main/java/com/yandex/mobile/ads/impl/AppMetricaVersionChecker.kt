/*
 * Checks that the AppMetrica library version lies in the supported range [7.2.0, 8.0.0). It throws
 * SdkIntegrationException when the version is missing, cannot be parsed or falls outside that
 * range. The comparison uses the values returned by versionNameParser.
 */
package com.yandex.mobile.ads.impl

internal class AppMetricaVersionChecker {

    private val versionNameParser: VersionNameParser
    private val appMetricaAdapter: AppMetricaAdapter

    constructor() {
        this.versionNameParser = VersionNameParser()
        this.appMetricaAdapter = AppMetricaAdapterProvider.getAdapter()
    }

    /**
     * Lets a parser and an adapter be injected instead of the defaults.
     */
    internal constructor(
        versionNameParser: VersionNameParser,
        appMetricaAdapter: AppMetricaAdapter
    ) {
        this.versionNameParser = versionNameParser
        this.appMetricaAdapter = appMetricaAdapter
    }

    /**
     * The message quotes the raw version string, so it also reads correctly when that string could
     * not be parsed.
     */
    private fun createErrorMessage(current: String): String {
        return "Incorrect AppMetrica Version. " +
                "The minimum supported version of AppMetrica SDK is $APP_METRICA_MIN_VERSION (inclusive) " +
                "and the maximum supported version is $APP_METRICA_MAX_VERSION (exclusive). " +
                "And the current version of AppMetrica SDK is $current"
    }

    /**
     * A null library version points to a broken integration and gets its own message. If either
     * bound fails to parse, the method returns without checking. Examples: "7.5.1" passes, "7.1.9"
     * fails, and "8.0.0" fails because the upper bound is exclusive.
     */
    fun checkVersion() {
        val appMetricaVersion: String = appMetricaAdapter.getLibraryVersion() ?: throw SdkIntegrationException(
            "Incorrect AppMetrica Integration. " +
                    "The minimum supported version of AppMetrica SDK is $APP_METRICA_MIN_VERSION (inclusive) " +
                    "and the maximum supported version is $APP_METRICA_MAX_VERSION (exclusive). " +
                    "Please, check your AppMetrica integration.",
            "Incorrect AppMetrica Integration. " +
                    "The minimum supported version of AppMetrica SDK is $APP_METRICA_MIN_VERSION (inclusive) " +
                    "and the maximum supported version is $APP_METRICA_MAX_VERSION (exclusive). " +
                    "Please, check your AppMetrica integration."
        )

        val minVersion = versionNameParser.parse(APP_METRICA_MIN_VERSION) ?: return
        val maxVersion = versionNameParser.parse(APP_METRICA_MAX_VERSION) ?: return
        val deviceVersion = versionNameParser.parse(appMetricaVersion)

        if (deviceVersion == null
            || deviceVersion < minVersion
            || deviceVersion >= maxVersion
        ) {
            val errorMessage = createErrorMessage(appMetricaVersion)
            throw SdkIntegrationException(errorMessage, errorMessage)
        }
    }

    private companion object {
        private const val APP_METRICA_MIN_VERSION = "7.2.0"
        private const val APP_METRICA_MAX_VERSION = "8.0.0"
    }
}
