/*
 * Assembles the business profile MVI component from ready instances. Each create method returns
 * the object passed to the constructor, so repeated calls yield the same model, screen and
 * navigation effect source.
 */
package business.profile2

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

internal class BusinessProfileBinding(
    private val navigationProcessing: NavigationProcessing,
    private val viewController: BusinessProfileScreen,
    private val model: BusinessProfileModel
) : BaseMviComponent<ProfileEvent, ContentAction, ScreenState, BusinessProfileModel, BusinessProfileScreen>() {
    override fun createEffectSource(): NavigationProcessing = navigationProcessing

    override fun createViewController(): BusinessProfileScreen = viewController

    override fun createModel(): BusinessProfileModel = model
}
