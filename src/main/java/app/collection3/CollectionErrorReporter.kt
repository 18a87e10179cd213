package app.collection3

import app.collections2.S_2
import com.yandex.rhythm.network.api.error.NetworkException
import app.metrica.MetricaReporter
import post.media.PostMediaErrorReporter
import app.network.call.reportError

class CollectionErrorReporter(
    val reporter: MetricaReporter,
    val creatingMediaItemErrorReporter: PostMediaErrorReporter
) {
    fun reportCollectionPostAdding(postId: String, collectionId: String?, exception: NetworkException) {
        // collection_id is included in the params even when collectionId is null.
        val params = S_2.h(
            "collection_id" to collectionId,
            "post_id" to postId
        )
        reporter.reportError("collection_post_adding", "collection", exception, params)
    }

    fun reportCollectionPostAddingToNew(name: String, postId: String, exception: NetworkException) {
        // Adding to a new collection has no collection id, so the name is sent instead.
        val params = S_2.h(
            "name" to name,
            "post_id" to postId
        )
        reporter.reportError("collection_post_adding_to_new", "collection", exception, params)
    }
}
