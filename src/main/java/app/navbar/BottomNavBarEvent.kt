package app.navbar

import feed.state.ScreenEvent

/**
 * Events from the bottom bar's model to its view; the bar has none of its own yet.
 */
sealed interface BottomNavBarEvent : ScreenEvent
