package com.yandex.mobile.ads.impl

/** The inspector's first screen: the app, its ad network settings, the way to its ad units, its mediation networks. */
internal class DebugPanelFeedUiMapper {
    fun map(data: DebugPanelData): List<ListUnit> = buildList {
        add(ListUnit.Header("Integration"))
        add(ListUnit.KeyValue("App ID", data.configuration.appId))
        add(ListUnit.Switch("Error indicator", data.configuration.isErrorIndicatorVisible, DebugPanelItem.SwitchItem.SwitchType.TOGGLE))
        val settings = data.adNetworkSettings
        if (settings == null) {
            add(ListUnit.ActionButton("Load the ad network's data", ViewAction.Refresh))
        } else {
            add(ListUnit.Header("Ad network"))
            settings.pageId?.let { add(ListUnit.KeyValue("Page ID", it)) }
            settings.appReviewStatus?.let { add(ListUnit.KeyValue("App review status", it)) }
            settings.appAdsTxt?.let { add(ListUnit.KeyValue("app-ads.txt", it)) }
        }
        add(ListUnit.AdUnits("Ad units", ViewAction.Load))
        if (data.mediationAdapters.isNotEmpty()) add(ListUnit.Header("Mediation networks"))
        data.mediationAdapters.forEach { add(it.toListUnit()) }
        add(ListUnit.ActionButton("Share report", ViewAction.Share))
    }
}

internal class AdUnitsUiMapper {
    fun map(data: DebugPanelAdUnitsData): List<ListUnit> = listOf<ListUnit>(ListUnit.Header("Ad units")) + data.adUnits.toListUnits()
}

/** An ad unit and its mediation adapters; nothing for an unknown ad unit. */
internal class AdUnitUiMapper {
    fun map(adUnit: DebugPanelAdUnitData?): List<ListUnit> = adUnit?.let {
        listOf<ListUnit>(ListUnit.Header(it.adUnitId)) + it.mediationAdapters.map { adapter -> adapter.toListUnit() }
    }.orEmpty()
}

internal class AdUnitMediationAdapterUiMapper {
    fun map(adapter: DebugPanelMediationAdapterData): List<ListUnit> =
        listOf<ListUnit>(ListUnit.Header(adapter.toggle)) + adapter.parameters.map { ListUnit.KeyValue(it.name, it.value) }
}

internal class MediationNetworkUiMapper {
    fun map(network: DebugPanelMediationNetworkData): List<ListUnit> =
        listOf<ListUnit>(ListUnit.Header(network.name)) + network.adUnits.toListUnits()
}

private fun List<DebugPanelAdUnitData>.toListUnits(): List<ListUnit> = map { ListUnit.AdUnitItem(it.adUnitId, ViewAction.Fail(it.adUnitId)) }

/** A click on the row opens the adapter; its info button tells how many parameters it has. */
private fun DebugPanelMediationAdapterData.toListUnit(): ListUnit = ListUnit.MediationAdapter(
    toggle,
    logoUrl,
    ViewAction.Select(this),
    ViewAction.Dispatch("$toggle: ${parameters.size} parameters"),
)
