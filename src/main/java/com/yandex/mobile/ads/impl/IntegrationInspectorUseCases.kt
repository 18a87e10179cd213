package com.yandex.mobile.ads.impl

import android.content.Context

/** How a use case ended: with a value, with an error's message, or with nothing to give. */
internal sealed class UseCaseResult<out T> {
    data class Success<T>(val value: T) : UseCaseResult<T>()

    data class Failure(val error: String) : UseCaseResult<Nothing>()

    object Empty : UseCaseResult<Nothing>()
}

/** The ad units that mediate through the network [name]. */
internal data class DebugPanelMediationNetworkData(
    val name: String,
    val adUnits: List<DebugPanelAdUnitData>,
)

/** A text report of the app's integration, to share; it fails while the ad network's data can't be loaded. */
internal class GetInspectorReportUseCase(private val repository: DebugPanelRepositoryImpl) {
    suspend fun invoke(): UseCaseResult<String> {
        val data = repository.getAllData(false)
        val settings = data.adNetworkSettings ?: return UseCaseResult.Failure("The ad network's data could not be loaded")
        if (data.adUnits.adUnits.isEmpty()) return UseCaseResult.Empty
        return UseCaseResult.Success(buildString {
            appendLine("App ID: ${data.configuration.appId}")
            appendLine("Page ID: ${settings.pageId}")
            appendLine("App review status: ${settings.appReviewStatus}")
            appendLine("app-ads.txt: ${settings.appAdsTxt}")
            data.adUnits.adUnits.forEach { adUnit ->
                appendLine("Ad unit: ${adUnit.adUnitId}")
                adUnit.mediationAdapters.forEach { adapter ->
                    appendLine("  ${adapter.toggle}: " + adapter.parameters.joinToString { "${it.name}=${it.value}" })
                }
            }
        })
    }
}

/** Shows or hides the debug error indicator: the panel's configuration reads the flag. */
internal class SwitchDebugErrorIndicatorVisibilityUseCase(private val context: Context) {
    fun invoke() {
        val preferences = context.debugPanelPreferences()
        preferences.edit().putBoolean(ERROR_INDICATOR_VISIBLE, !preferences.getBoolean(ERROR_INDICATOR_VISIBLE, false)).apply()
    }
}

internal class GetDebugPanelFeedDataUseCase(private val repository: DebugPanelRepositoryImpl) {
    suspend fun invoke(): DebugPanelData = repository.getAllData(false)
}

internal class GetAdUnitsDataUseCase(private val repository: DebugPanelRepositoryImpl) {
    suspend fun invoke(): DebugPanelAdUnitsData = repository.getAllData(false).adUnits
}

/** The ad unit [adUnitId]; null when the app has none of that id. */
internal class GetAdUnitDataUseCase(private val repository: DebugPanelRepositoryImpl) {
    suspend fun invoke(adUnitId: String): DebugPanelAdUnitData? =
        repository.getAllData(false).adUnits.adUnits.find { it.adUnitId == adUnitId }
}

internal class GetMediationNetworkDataUseCase(private val repository: DebugPanelRepositoryImpl) {
    suspend fun invoke(name: String): DebugPanelMediationNetworkData = DebugPanelMediationNetworkData(
        name,
        repository.getAllData(false).adUnits.adUnits.filter { adUnit -> adUnit.mediationAdapters.any { it.toggle == name } },
    )
}
