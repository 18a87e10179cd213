package app.ui.widgets

import feed.state.Action

/** Actions of a header with a close button (the debug panel's setting pages). */
sealed interface HeaderViewAction : Action {

    data object CloseClicked : HeaderViewAction
}
