package com.yandex.mobile.ads.impl

/** What the user asks for on a row of the SDK's debug panel. */
internal interface DebugAction

internal sealed class DebugPanelAction : DebugAction {
    data class SwitchToggled(val isChecked: Boolean) : DebugPanelAction()

    /** A click on the section with this id. */
    data class SectionClick(val id: String) : DebugPanelAction()

    /** A click on a unit of the panel that takes clicks. */
    data class UiUnitClick(val uiUnit: UiUnit.Clickable) : DebugPanelAction()
}

/** A unit that the debug panel shows; a [Clickable] one turns a click into an action. */
internal interface UiUnit {
    interface Clickable : UiUnit
}

/** An item of the debug panel; a switch item tells by its type what toggling it does. */
internal interface DebugPanelItem {
    interface SwitchItem : DebugPanelItem {
        enum class SwitchType { TOGGLE }
    }
}

internal typealias DebugPanelViewHolder = BaseListViewHolder<*>

internal typealias DebugImageLoader = ImageLoading.ImageLoader
