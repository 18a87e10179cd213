/*
 * Acts as a click callback that sends each clicked UI unit to the owner as a UiUnitClick action.
 */
package com.yandex.mobile.ads.impl

private class UiUnitForwarder(
    private val owner: DebugPanelViewFactory,
) : (UiUnit.Clickable) -> Unit {
    override fun invoke(uiUnit: UiUnit.Clickable) {
        owner.onAction(DebugPanelAction.UiUnitClick(uiUnit))
    }
}
