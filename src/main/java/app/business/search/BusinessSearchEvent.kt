package app.business.search

import feed.state.ScreenEvent

/**
 * One-off events of the business search screen; it sends none, so nothing implements it.
 */
sealed interface BusinessSearchEvent : ScreenEvent
