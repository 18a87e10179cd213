/*
 * Wraps a list of DebugPanelAdUnitData entries with data-class value equality.
 */
package com.yandex.mobile.ads.impl

internal data class DebugPanelAdUnitsData(
    val adUnits: List<DebugPanelAdUnitData>,
)
