package app.feed.model

import kotlinx.coroutines.flow.Flow

/**
 * Applies updates, streamed from updates(), to loaded data, returning the new data with flags that
 * ask for local or remote reload or a reset.
 */
interface DataUpdater<Data : ContentResult, Update : DataUpdate> {

    fun update(data: Data, update: Update, isLocal: Boolean): UpdatedData<Data>

    fun updates(): Flow<Update>

    /**
     * All flags default to false, so only the data changes unless the updater sets one.
     */
    data class UpdatedData<Data : ContentResult>(
        val data: Data,
        val shouldRelaunchLocalLoad: Boolean = false,
        val shouldRelaunchRemoteLoad: Boolean = false,
        val shouldReset: Boolean = false
    )
}
