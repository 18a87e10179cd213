package app.business.ui

import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing
import com.yandex.rhythm.selfpage.mvi.BusinessModel
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView

/**
 * The component hands back instances it was given rather than building them, so the model, view
 * and effect source outlive any single createX call.
 */
class SelfPageDependencies(
    val model: BusinessModel,
    val viewController: BusinessScreenView,
    val navigationProcessing: NavigationProcessing,
) : BaseMviComponent() {

    override fun createModel(): BaseMviModel = model

    override fun createViewController(): BaseMviView = viewController

    override fun createEffectSource(): NavigationProcessing = navigationProcessing

}
