package com.yandex.mobile.ads.impl

/** One ad unit entry of the debug panel, with the mediation adapters that it is set up with. */
internal class DebugPanelAdUnitData(
    val adUnitId: String,
    val mediationAdapters: List<DebugPanelMediationAdapterData>,
)
