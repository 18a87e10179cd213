/*
 * Sends collection failures to the metrics reporter, each under its own fixed event name and the
 * "collection" service. Network failures go through reportError with a map of ids as parameters.
 * Image-load failures go through reportImageLoadError with a source prefix.
 */
package app.collection3

import com.yandex.rhythm.network.api.error.NetworkException
import app.metrica.MetricaReporter
import app.feed.FeedStatus
import post.media.PostMediaErrorReporter
import app.network.call.reportError
import com.yandex.rhythm.image.error.ImageLoadException
import ui.reportImageLoadError

class CollectionErrorReporter(
    val reporter: MetricaReporter,
    val creatingMediaItemErrorReporter: PostMediaErrorReporter
) {
    /**
     * A null collectionId is sent as the text "null", so the key is always present.
     */
    fun reportCollectionPostAdding(postId: String, collectionId: String?, throwable: NetworkException) {
        val params = mapOf(
            "collection_id" to collectionId.toString(),
            "post_id" to postId
        )
        reporter.reportError("collection_post_adding", "collection", throwable, params)
    }

    /**
     * Like the collection id above, a missing name becomes the text "null" rather than leaving out
     * the parameter.
     */
    fun reportCollectionPostAddingToNew(collectionName: String?, postId: String, throwable: NetworkException) {
        val params = mapOf(
            "name" to collectionName.toString(),
            "post_id" to postId
        )
        reporter.reportError("collection_post_adding_to_new", "collection", throwable, params)
    }

    fun reportCollectionLoadError(collectionId: String, throwable: NetworkException) {
        reporter.reportError("collection_load", "collection", throwable, mapOf("collection_id" to collectionId))
    }

    /**
     * The reaction is sent as its value property, not as the enum name.
     */
    fun reportCollectionReactionError(collectionId: String, reaction: FeedStatus, throwable: NetworkException) {
        val params = mapOf(
            "collection_id" to collectionId,
            "collection_reaction" to reaction.value
        )
        reporter.reportError("collection_reaction_set", "collection", throwable, params)
    }

    /** A cover image of a collection's collage failed to load; the other images still show. */
    fun reportCollageLoadError(exception: ImageLoadException) {
        reporter.reportImageLoadError(
            exception = exception,
            sourcePrefix = "collection_collage",
            service = "collection",
        )
    }

    /** A product picture of a post preview in a collection failed to load. */
    fun reportProductPostPreviewLoadError(exception: ImageLoadException) {
        reporter.reportImageLoadError(
            exception = exception,
            sourcePrefix = "product_post_preview",
            service = "collection",
        )
    }
}
