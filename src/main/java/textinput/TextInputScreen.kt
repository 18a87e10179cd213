package textinput

import app.mvi.BaseMviComponent
import app.navigation.NavigationProcessing

/**
 * Wires the text input model, its view and navigation into one MVI screen.
 */
class TextInputScreen(
    override val model: TextInputModel,
    override val viewController: TextInputViewController,
    override val navigationProcessing: NavigationProcessing
) : BaseMviComponent<TextInputViewState, TextInputAction, TextInputEvent>()
