/*
 * Component that hands the base MVI machinery the already built model, view controller and
 * navigation processing; each create method returns the same injected instance.
 */
package textinput

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

class TextInputScreen(
    val model: TextInputModel,
    val viewController: TextInputViewController,
    val navigationProcessing: NavigationProcessing
) : BaseMviComponent<TextInputAction, TextInputEvent, TextInputViewState, TextInputModel, TextInputViewController>() {

    override fun createEffectSource(): NavigationProcessing = navigationProcessing

    override fun createViewController(): TextInputViewController = viewController

    override fun createModel(): TextInputModel = model
}
