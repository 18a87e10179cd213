package app.feed

import kotlinx.coroutines.flow.MutableSharedFlow

class FeedFilterStore {
    /**
     * No replay, so a value emitted with no collector active is lost.
     */
    val filterFlow = MutableSharedFlow<Data>()
    val sharedFilterFlow = filterFlow

    data class Data(
        val postId: String,
        val filters: ArrayList<String>)
}
