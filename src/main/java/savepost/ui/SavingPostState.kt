package savepost.ui

import app.recyclerview.DisplayableItem
import feed.state.ViewState

/**
 * State of the saving-post sheet: the collections to save into, whether they are loading, and
 * what the bottom button shows.
 */
internal data class SavingPostState(
    val items: List<DisplayableItem> = emptyList(),
    val isLoading: Boolean = false,
    val buttonState: ButtonState = ButtonState.DONE,
) : ViewState {

    enum class ButtonState {
        DONE,
        CLOSE,
        HIDDEN,
    }
}
