package app.profile.ui

import app.mvi.BaseMviComponent
import app.mvi.BaseMviModel
import app.mvi.BaseMviView
import app.navigation.NavigationProcessing

/**
 * Hands the MVI base class the instances injected here; each create method returns the same object
 * every call.
 */
class UserProfileComponent(
    val model: UserProfilePresenter,
    val navigationProcessing: NavigationProcessing,
    val viewController: UserProfileViewController
) : BaseMviComponent() {

    override fun createEffectSource(): NavigationProcessing = navigationProcessing

    override fun createViewController(): BaseMviView = viewController

    override fun createModel(): BaseMviModel = model
}
