package com.yandex.mobile.ads.impl

/** A row of the debug panel's lists. */
internal sealed class ListUnit : DebugPanelItem {
    /** The row of an ad unit; it carries no data of its own to show. */
    class AdUnit : ListUnit()

    class Header(val title: String) : ListUnit()

    class KeyValue(val key: String, val value: String) : ListUnit()

    class Switch(
        val title: String,
        val isChecked: Boolean,
        val switchType: DebugPanelItem.SwitchItem.SwitchType,
    ) : ListUnit(), DebugPanelItem.SwitchItem

    /** A button row; a click asks for [action]. */
    class ActionButton(val title: String, val action: DebugAction) : ListUnit()

    /** A mediation network's adapter: a click on the row asks for [action], on its info button for [infoAction]. */
    class MediationAdapter(
        val name: String,
        val logoUrl: String?,
        val action: DebugAction,
        val infoAction: DebugAction,
    ) : ListUnit()

    /** The row that opens the list of ad units. */
    class AdUnits(val title: String, val action: DebugAction) : ListUnit()

    class AdUnitItem(val adUnitId: String, val action: DebugAction) : ListUnit()
}
