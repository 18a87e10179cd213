package app.profile.ui

import app.profile.ui.stats.StatisticItemFactory
import feed.state.ViewState

/**
 * Returns null for LoggedOut and Undefined, so callers can use safe calls.
 */
fun ProfileState.asLoggedIn(): ProfileState.LoggedIn? = this as? ProfileState.LoggedIn

/**
 * Puts the cached counts into the header of a LoggedIn state; other states are returned unchanged.
 */
fun ProfileState.withCounts(subscriptionsCount: Int?, savedPostsCount: Int?): ProfileState =
    (this as? ProfileState.LoggedIn)?.let {
        it.copy(header = it.header.copy(statistics = StatisticItemFactory.create(subscriptionsCount, savedPostsCount)))
    } ?: this
