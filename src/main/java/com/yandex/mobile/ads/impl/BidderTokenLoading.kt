package com.yandex.mobile.ads.impl

import android.content.Context
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService

/** Hears how a bidder token load ended: the token, or why there is none. */
interface BidderTokenListener {
    fun onBidderTokenLoaded(bidderToken: String)

    fun onBidderTokenFailedToLoad(failureReason: String)
}

/** What a bidder token is asked for with: the app's own request parameters, sent inside the token. */
class RequestParams(val parameters: Map<String, String> = emptyMap())

/** The SDK operations whose durations are measured. */
enum class OperationType { LOAD }

/** Measures how long an operation takes, from [register] to [reportEvent], and logs it. */
internal class PerformanceTracker {
    private val startTimes = ConcurrentHashMap<Pair<OperationType, Any>, Long>()

    fun register(type: OperationType, operation: Any) {
        startTimes[type to operation] = SystemClock.elapsedRealtime()
    }

    /** Logs the duration of an operation that was registered; one that was not is ignored. */
    fun reportEvent(type: OperationType, operation: Any) {
        val start = startTimes.remove(type to operation) ?: return
        SdkLogger.debug("${type.name} of ${operation.javaClass.simpleName} took ${SystemClock.elapsedRealtime() - start} ms")
    }

    object Provider {
        private val instance = PerformanceTracker()

        fun getInstance(): PerformanceTracker = instance
    }
}

/** Reports the end of a bidder token request to the SDK's analytics, with its parameters. */
internal class SdkRequestFactory(private val reporter: ErrorReporter) {
    fun logSuccess(requestParams: RequestParams?) = report(requestParams, "success", null)

    fun logError(requestParams: RequestParams?, failureReason: String) = report(requestParams, "error", failureReason)

    private fun report(requestParams: RequestParams?, status: String, failureReason: String?) {
        val parameters = mutableMapOf<String, Any>("status" to status)
        requestParams?.parameters?.takeIf { it.isNotEmpty() }?.let { parameters["parameters"] = it }
        failureReason?.let { parameters["failure_reason"] = it }
        reporter.report(ReportEvent(EVENT, parameters))
    }

    private companion object {
        const val EVENT = "bidder_token_generation"
    }
}

/**
 * Makes bidder tokens: the Base64 of a JSON object with the SDK's version, the app, the user's ids of
 * the environment, the request's parameters, and the bidder tokens that the adapters of the header
 * bidding networks of the SDK configuration give (as EncodedHeaderBiddingDataLoader asks them).
 */
internal class AdLoaderRegistry(
    private val networksHeaderBiddingDataLoader: NetworksHeaderBiddingDataLoader = NetworksHeaderBiddingDataLoader(),
    private val base64Encoder: Base64Encoder = Base64Encoder(),
) {
    /** The token; null when it can't be made. Blocks while the adapters are asked. */
    fun generateToken(
        context: Context,
        advertisingConfiguration: AdvertisingConfiguration,
        environmentConfiguration: EnvironmentConfiguration,
        requestParams: RequestParams?,
    ): String? = try {
        val networks = advertisingConfiguration.sdkConfiguration?.biddingSettings?.adUnitIdBiddingSettings.orEmpty()
            .flatMap { it.mediationNetworks }.distinctBy { it.adapter }
        val token = JSONObject()
            .put("sdk_version", SDK_VERSION)
            .put("app_id", context.packageName)
            .putOpt("user_id", environmentConfiguration.userId)
            .putOpt("mauid", environmentConfiguration.mauid)
            .put("parameters", JSONObject(requestParams?.parameters.orEmpty()))
            .put("networks", runBlocking { networksHeaderBiddingDataLoader.loadBiddingData(context, null, networks) })
        base64Encoder.encode(token.toString())
    } catch (e: JSONException) {
        SdkLogger.logWarning(e)
        null
    }

    private companion object {
        const val SDK_VERSION = "7.5.0"
    }
}

/**
 * Initializes the SDK for a bidder token: loads the SDK configuration on [executor], within
 * [TIMEOUT_MILLIS], and hands its listener the advertising configuration and the environment.
 */
internal class BidderTokenLoader(
    private val context: Context,
    private val sdkEnvironmentModule: SdkEnvironmentModule,
    private val executor: ExecutorService,
    private val adLoadingPhasesManager: AdLoadingPhasesManager,
) : SdkInitializer3 {
    @Volatile
    private var advertisingConfiguration: AdvertisingConfiguration? = null

    fun load(listener: SdkInitializer3.BidderTokenLoadListener) {
        CoroutineScope(executor.asCoroutineDispatcher()).launch {
            SdkInitializerContinuation(TIMEOUT_MILLIS, this@BidderTokenLoader, listener).initialize()
        }
    }

    override suspend fun performInitialization(): AdFetchRequestError? {
        adLoadingPhasesManager.startPhase(AdLoadingPhaseType.SDK_INITIALIZATION)
        val result = SdkConfigurationLoaderHolder(
            context,
            sdkEnvironmentModule,
            SdkEnvironment.getInstance(context),
            AdvertisingConfiguration(),
            executor.asCoroutineDispatcher(),
        ).loadSdkConfiguration()
        adLoadingPhasesManager.finishPhase(AdLoadingPhaseType.SDK_INITIALIZATION)
        return when (result) {
            is SdkConfigurationLoadResult.Success -> {
                advertisingConfiguration = AdvertisingConfiguration(result.sdkConfiguration)
                null
            }
            is SdkConfigurationLoadResult.Failure -> result.error
        }
    }

    override fun handleTimeout(listener: SdkInitializer3.BidderTokenLoadListener) {
        listener.onLoadFailed(TIMEOUT_ERROR)
    }

    override fun handleInitializationResult(listener: SdkInitializer3.BidderTokenLoadListener, error: AdFetchRequestError?) {
        val configuration = advertisingConfiguration
        if (error == null && configuration != null) {
            listener.onConfigurationReady(configuration, sdkEnvironmentModule.environment())
        } else {
            listener.onLoadFailed(error ?: TIMEOUT_ERROR)
        }
    }

    private companion object {
        const val TIMEOUT_MILLIS = 5_000L

        val TIMEOUT_ERROR = AdFetchRequestError(4, "SDK initialization timed out", "SDK initialization timed out", null)
    }
}
