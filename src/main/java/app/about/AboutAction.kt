/*
 * Defines the two user actions the about presenter handles: going back and clicking a link.
 */
package app.about

import feed.state.Action
import app.about.links.ScreenEvent

sealed interface AboutAction : Action {
    data object BackClick : AboutAction
    data class LinkClick(val link: ScreenEvent) : AboutAction
}
