package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher the feed, collections and post helpers run their own scopes and blocking work on.
 */
typealias CoroutineDispatchers = CoroutineDispatcher
