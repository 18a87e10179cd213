package com.yandex.mobile.ads.impl

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import kotlin.coroutines.resume

/**
 * Keeps the debug panel's data: the web data is loaded once and kept in [dataStateFlow] (see
 * getAllData); the app's own configuration is read anew on each call.
 */
internal class DebugPanelRepositoryImpl(
    val debugPanelWeb: DebugPanelWeb,
    val debugPanelConfigurationProvider: DebugPanelConfigurationProvider,
    val debugPanelDataMapper: DebugPanelDataMapper = DebugPanelDataMapper(),
) {
    val dataStateFlowMutex = Mutex()

    var dataStateFlow: DebugPanelRawData? = null
}

/** What the ad network tells of the app: its settings there, and its ad units with their mediation adapters. */
internal data class DebugPanelRawData(
    val adNetworkSettings: DebugPanelAdNetworkSettingsData,
    val adUnits: List<DebugPanelAdUnitData>,
)

/** A mediation network's adapter as an ad unit sets it up: [toggle] names the network, [parameters] are its settings. */
internal data class DebugPanelMediationAdapterData(
    val toggle: String,
    val logoUrl: String?,
    val parameters: List<DebugPanelMediationAdapterParameterData>,
)

/** What the app itself tells the panel. */
internal data class DebugPanelConfiguration(
    val appId: String,
    val isErrorIndicatorVisible: Boolean,
)

/** The panel's data; the ad network's part is null, and the lists empty, while the web data could not be loaded. */
internal data class DebugPanelData(
    val configuration: DebugPanelConfiguration,
    val adNetworkSettings: DebugPanelAdNetworkSettingsData?,
    val adUnits: DebugPanelAdUnitsData,
    val mediationAdapters: List<DebugPanelMediationAdapterData>,
)

/** Loads the debug panel's data from the ad network's [url] on the SDK's request queue. */
internal class DebugPanelWeb(
    private val context: Context,
    private val url: String,
) {
    suspend fun loadData(): Result<DebugPanelRawData> = suspendCancellableCoroutine { continuation ->
        LazyProvider.getInstance(context).add(object : NetworkRequest(url) {
            override fun perform(client: OkHttpClient): String? {
                val body = runCatching { super.perform(client) }.getOrNull()
                continuation.resume(runCatching { parse(JSONObject(body ?: throw IOException("No answer from $url"))) })
                return body
            }
        })
    }

    private fun parse(json: JSONObject): DebugPanelRawData {
        val adUnits = json.optJSONArray("ad_units") ?: JSONArray()
        return DebugPanelRawData(
            DebugPanelAdNetworkSettingsData(
                pageId = json.stringOrNull("page_id"),
                appReviewStatus = json.stringOrNull("app_review_status"),
                appAdsTxt = json.stringOrNull("app_ads_txt"),
            ),
            (0 until adUnits.length()).map { index ->
                val adUnit = adUnits.getJSONObject(index)
                DebugPanelAdUnitData(adUnit.getString("ad_unit_id"), parseAdapters(adUnit.optJSONArray("mediation_adapters")))
            },
        )
    }

    private fun parseAdapters(adapters: JSONArray?): List<DebugPanelMediationAdapterData> =
        (0 until (adapters?.length() ?: 0)).map { index ->
            val adapter = adapters!!.getJSONObject(index)
            val parameters = adapter.optJSONObject("parameters") ?: JSONObject()
            DebugPanelMediationAdapterData(
                toggle = adapter.getString("network"),
                logoUrl = adapter.stringOrNull("logo_url"),
                parameters = parameters.keys().asSequence()
                    .map { DebugPanelMediationAdapterParameterData(it, parameters.getString(it)) }
                    .toList(),
            )
        }

    private fun JSONObject.stringOrNull(name: String): String? = if (isNull(name)) null else getString(name)
}

/** Reads the app's side of the panel: its id, and whether the debug error indicator shows. */
internal class DebugPanelConfigurationProvider(private val context: Context) {
    fun getConfiguration(): DebugPanelConfiguration = DebugPanelConfiguration(
        appId = context.packageName,
        isErrorIndicatorVisible = context.debugPanelPreferences().getBoolean(ERROR_INDICATOR_VISIBLE, false),
    )
}

/** Joins the app's configuration and the ad network's data (null when it could not be loaded). */
internal class DebugPanelDataMapper {
    fun map(configuration: DebugPanelConfiguration, rawData: DebugPanelRawData?): DebugPanelData {
        val adUnits = rawData?.adUnits.orEmpty()
        return DebugPanelData(
            configuration = configuration,
            adNetworkSettings = rawData?.adNetworkSettings,
            adUnits = DebugPanelAdUnitsData(adUnits),
            mediationAdapters = adUnits.flatMap { it.mediationAdapters }.distinctBy { it.toggle },
        )
    }
}

/** The key of the debug error indicator's visibility in [debugPanelPreferences]. */
internal const val ERROR_INDICATOR_VISIBLE = "error_indicator_visible"

internal fun Context.debugPanelPreferences(): SharedPreferences =
    getSharedPreferences("com.yandex.mobile.ads.debug_panel", Context.MODE_PRIVATE)
