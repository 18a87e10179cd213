package report

import feed.state.ScreenEvent

/**
 * One-off events of the report screen; the screen has none, so nothing implements it.
 */
sealed interface ReportEvent : ScreenEvent
