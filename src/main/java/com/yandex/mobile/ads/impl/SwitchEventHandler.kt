/*
 * Turns debug panel switch changes into actions on the owning view factory; only the TOGGLE type
 * sends a SwitchToggled action with the new checked state, and all other types are ignored.
 */
package com.yandex.mobile.ads.impl

internal class SwitchEventHandler(
    private val owner: DebugPanelViewFactory
) : Function2<DebugPanelItem.SwitchItem.SwitchType, Boolean, Unit> {

    override fun invoke(switchType: DebugPanelItem.SwitchItem.SwitchType, isChecked: Boolean) {
        when (switchType) {
            DebugPanelItem.SwitchItem.SwitchType.TOGGLE -> {
                owner.onAction(DebugPanelAction.SwitchToggled(isChecked))
            }
            else -> Unit
        }
    }
}
