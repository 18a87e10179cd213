package com.yandex.mobile.ads.impl

/** What the user asks for on a row of the SDK's debug panel. */
internal interface DebugAction

internal sealed class DebugPanelAction : DebugAction {
    data class SwitchToggled(val isChecked: Boolean) : DebugPanelAction()
}

/** An item of the debug panel; a switch item tells by its type what toggling it does. */
internal interface DebugPanelItem {
    interface SwitchItem : DebugPanelItem {
        enum class SwitchType { TOGGLE }
    }
}

internal typealias DebugPanelViewHolder = BaseListViewHolder<*>

internal typealias DebugImageLoader = ImageLoading.ImageLoader
