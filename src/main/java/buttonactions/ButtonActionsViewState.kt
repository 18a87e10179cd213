/*
 * Holds what the view renders: an optional title and the ordered button actions, both empty by
 * default.
 */
package buttonactions

import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.ButtonAction
import feed.state.ViewState

data class ButtonActionsViewState(
    val title: Text? = null,
    val actions: List<ButtonAction> = listOf()
) : ViewState
