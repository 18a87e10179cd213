/*
 * Supplies a ready-made model, view controller and navigation processor to the base MVI component.
 * Each factory method returns the instance passed to the constructor instead of creating a new
 * one, so repeated calls return the same object.
 */
package app.business.ui

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import com.yandex.rhythm.selfpage.mvi.SelfPageIntent
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent

internal class SelfPageDependencies(
    val model: BusinessModel,
    val viewController: BusinessScreenView,
    val navigationProcessing: NavigationProcessing,
) : BaseMviComponent<SelfPageUiEvent, SelfPageIntent, BusinessViewState, BusinessModel, BusinessScreenView>() {

    override fun createModel(): BusinessModel = model

    override fun createViewController(): BusinessScreenView = viewController

    /**
     * The navigation processor serves as the component's effect source.
     */
    override fun createEffectSource(): NavigationProcessing = navigationProcessing

}
