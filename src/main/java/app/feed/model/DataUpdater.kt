package app.feed.model

import flow.Flow2

/**
 * Applies one update to loaded data; the flags in the result tell the caller whether to reload
 * local or remote data or reset.
 */
interface DataUpdater<Update : DataUpdate, Data : ContentResult> {

    fun update(data: Data, update: Update, isLocal: Boolean): UpdatedData<Data>

    fun updates(): Flow2<Update>

    data class UpdatedData<Data : ContentResult>(
        val data: Data,
        val shouldRelaunchLocalLoad: Boolean = false,
        val shouldRelaunchRemoteLoad: Boolean = false,
        val shouldReset: Boolean = false
    )
}
