/*
 * Wires the profile screen's MVI parts into BaseMviComponent by returning the injected presenter
 * as the model, UserProfilePresenter2 as the view controller and navigationProcessing as the
 * effect source, returning the same instances on every call.
 */
package app.profile.ui

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

class UserProfileComponent(
    val model: UserProfilePresenter,
    val navigationProcessing: NavigationProcessing,
    val viewController: UserProfilePresenter2
) : BaseMviComponent<UserProfileEvent, ProfileEvent, ProfileState, UserProfilePresenter, UserProfilePresenter2>() {

    override fun createEffectSource(): NavigationProcessing = navigationProcessing

    override fun createViewController(): UserProfilePresenter2 = viewController

    override fun createModel(): UserProfilePresenter = model
}
