package app.tracker.useractions

import kotlinx.coroutines.CoroutineDispatcher

/** Dispatcher for the synchronizer's database and network work. */
typealias IoDispatchers = CoroutineDispatcher

/** Dispatcher for the synchronizer's timer and account watching. */
typealias DefaultDispatchers = CoroutineDispatcher
