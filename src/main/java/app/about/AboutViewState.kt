/*
 * Holds the about screen's links and a version name with a fixed default.
 */
package app.about

import feed.state.ViewState
import app.about.links.ScreenEvent

data class AboutViewState(
    val links: List<ScreenEvent>,
    val appVersionName: String = "2.22.01315",
) : ViewState
