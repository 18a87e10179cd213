package app.about

import feed.state.Action
import links.ScreenEvent

/**
 * Actions the about screen can send to its presenter.
 */
internal sealed interface AboutAction : Action {
    data object BackClick : AboutAction
    data class LinkClick(val link: ScreenEvent) : AboutAction
}
