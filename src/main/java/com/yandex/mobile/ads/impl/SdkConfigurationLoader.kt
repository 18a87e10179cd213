package com.yandex.mobile.ads.impl

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * @suppress
 */
class SdkConfigurationLoader : ConfigurationUpdateStrategy {

    private val appContext: Context
    private val configurationTimer = ConfigurationTimer()
    private val expiredDateValidator: SdkConfigExpirationChecker
    private val versionUpdateValidator : SdkVersionUpdateValidator
    private val responseParser: NetworkResponseDecoder3<SdkConfiguration>

    /** The number of the load whose answer is awaited; [cancelLoading] moves it on, so that answer is dropped. */
    @Volatile
    private var currentLoad = 0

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

    /** The loader as [SdkConfigurationLoaderHolder] builds it: the reporter comes from the SDK's [component]. */
    internal constructor(
        context: Context,
        component: SdkEnvironmentModule2,
        advertisingConfiguration: AdvertisingConfiguration,
        environment: SdkEnvironment,
    ) : this(context, component.getReporter())

    /** Hears how a [load] ended. */
    internal interface Listener {
        fun onLoadSuccess(sdkConfiguration: SdkConfiguration)

        fun onLoadFailure(error: RequestError)
    }

    /**
     * Gives [listener] the stored configuration while it needs no update; else asks the ad server for it
     * on the SDK's request queue and gives [listener] the answer, or the error when none could be read.
     */
    internal fun load(sensitiveModeChecker: SensitiveModeChecker, listener: Listener) {
        val stored = SdkSettings.Instance.get().getConfiguration(appContext)
        if (stored != null && !isUpdateRequired()) {
            listener.onLoadSuccess(stored)
            return
        }
        val load = synchronized(this) { ++currentLoad }
        val host = stored?.adHost ?: DEFAULT_HOST
        LazyProvider.getInstance(appContext).add(object : BaseNetworkRequest<SdkConfiguration>("https://$host/v1/startup") {
            override fun perform(client: OkHttpClient): SdkConfiguration? {
                val configuration = try {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) return@use null
                        responseParser.decode(NetworkResponse(response.headers.toMap(), NetworkResponse2.Body(response.body?.bytes())))
                    }
                } catch (e: IOException) {
                    null
                } catch (e: IllegalArgumentException) {
                    null
                }
                if (configuration != null) SdkSettings.Instance.get().configuration = configuration
                if (load == currentLoad) {
                    if (configuration != null) listener.onLoadSuccess(configuration) else listener.onLoadFailure(LOAD_ERROR)
                }
                return configuration
            }
        })
    }

    /** Drops the answer of the load that is under way: its listener is not called. */
    @Synchronized
    internal fun cancelLoading() {
        currentLoad++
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

    private companion object {
        /** The ad server's host while no configuration names one. */
        const val DEFAULT_HOST = "mobile.ads.example"

        val LOAD_ERROR = RequestError(3, "Can't load the SDK configuration", "No SDK configuration", null)
    }
}
