package db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Tells the screens that read the database that it changed in a way no single query observes
 * (e.g. all tables cleared); each notification is one element of [changes].
 */
class DbComplicatedChangeObserver {

    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val changes: Flow<Unit> = events

    suspend fun notifyDatabaseChanged() {
        events.emit(Unit)
    }
}
