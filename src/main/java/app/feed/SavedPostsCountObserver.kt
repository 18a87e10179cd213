package app.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the number of posts in the user's default (saved posts) collection, as last reported by the
 * collections loader, and hands it to the screens that show it.
 */
class SavedPostsCountObserver {

    private val count = MutableStateFlow(0)

    val countFlow: Flow<Int> get() = count

    fun observeSavedPostsCount(): Flow<Int> = countFlow

    fun updateCount(value: Int) {
        count.value = value
    }

    /** Called once all local data is wiped: the saved collection is gone, so its count is 0 again. */
    fun postCountsUpdate() {
        count.value = 0
    }
}
