/*
 * Function object that turns a section id into a SectionClick action sent to the owner.
 */
package com.yandex.mobile.ads.impl

internal class SectionIdDispatchLambda(
    private val owner: DebugPanelViewFactory
) : (String) -> Unit {
    override fun invoke(id: String) {
        owner.onAction(DebugPanelAction.SectionClick(id))
    }
}
