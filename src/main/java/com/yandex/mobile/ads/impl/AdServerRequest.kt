package com.yandex.mobile.ads.impl

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * One ad request to the ad server: the pipeline that [AdLoaderBase.requestAd] and [BaseAdView.loadAd]
 * share. The request goes out on the SDK's request queue ([LazyProvider]) to the ad server's URL
 * ([AdServerUrlProvider]) with the configuration's parameters ([SizedAdParameters]) and [send]'s own; the
 * answer is parsed by [AdResponseParser], its body's text turned into the ad's data by [bodyMapper], and
 * the response or the error is handed to the listener on the main thread.
 */
internal class AdServerRequest<T>(
    private val context: Context,
    private val adConfiguration: AdRequestConfiguration,
    private val bodyMapper: (String) -> T?,
) {

    /** Hears how one [send] ended. */
    interface Listener<T> {
        fun onAdLoaded(adResponse: AdResponse<T>)

        fun onAdLoadFailed(error: AdFetchRequestError)
    }

    private val handler = Handler(Looper.getMainLooper())

    fun send(parameters: Map<String, String?>, listener: Listener<T>) {
        val url = Uri.parse(
            AdServerUrlProvider(SdkSettings.Instance.get())
                .getAdServerUrl(context, NO_IDENTIFIERS, IdentifiersType.MOBILE_ADS) + AD_PATH
        ).buildUpon().apply {
            SizedAdParameters(adConfiguration).collectParameters(context).forEach { (name, value) ->
                appendQueryParameter(name, value.toString())
            }
            parameters.forEach { (name, value) -> if (value != null) appendQueryParameter(name, value) }
        }.build().toString()
        val parser = AdResponseParser(
            adConfiguration, ResponseBodyParser(bodyMapper), FalseClickParser(), MediationDataParser(),
            RewardDataParser(), ContentTypeHeaderParser(), HtmlAdImpressionDataParser(), LocaleParser(),
            AnalyticsParametersParser(), HeaderParser,
        )
        LazyProvider.getInstance(context).add(object : BaseNetworkRequest<AdResponse<T>>(url) {
            @Suppress("UNCHECKED_CAST")
            override fun perform(client: OkHttpClient): AdResponse<T>? {
                val result: Any = try {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        val body = response.body?.bytes()
                        when {
                            !response.isSuccessful -> networkError(adConfiguration.adUnitId)
                            body == null || body.isEmpty() -> noFill(adConfiguration.adUnitId)
                            else -> {
                                val headers = response.headers.toMap()
                                parser.parseResponse(NetworkResponse2(headers, NetworkResponse2.Body(body)), headers, adConfiguration.adType)
                            }
                        }
                    }
                } catch (e: IOException) {
                    networkError(adConfiguration.adUnitId)
                } catch (e: IllegalArgumentException) {
                    networkError(adConfiguration.adUnitId)
                }
                handler.post {
                    if (result is AdFetchRequestError) listener.onAdLoadFailed(result)
                    else listener.onAdLoaded(result as AdResponse<T>)
                }
                return result as? AdResponse<T>
            }
        })
    }

    private companion object {
        const val AD_PATH = "/v4/ad"

        /** The analytics SDK's identifiers: none are had, and an ad request of the SDK's own server reads none. */
        val NO_IDENTIFIERS = object : AdIdentifiers {
            override fun getAdvertisingInfoInner(): String? = null
        }

        fun networkError(adUnitId: String?) =
            AdFetchRequestError(3, "The ad request could not be sent or failed", "Network error", adUnitId)

        fun noFill(adUnitId: String?) =
            AdFetchRequestError(4, "Ad request completed successfully, but there are no ads available.", "No fill", adUnitId)
    }
}
