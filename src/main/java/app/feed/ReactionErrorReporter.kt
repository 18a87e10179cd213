/*
 * Reports a failed reaction request through the store's error reporter. The report uses the name
 * "post_reaction_set" and the feed type name, and carries the post id, the target reaction value
 * and the filter's string form.
 */
package app.feed

import app.network.call.reportError
import com.yandex.rhythm.network.api.error.NetworkException
import ui.feedTypeName
import app.post2.FeedSource

internal class ReactionErrorReporter(
    private val store: PostReactionStore,
    private val postId: String,
    private val targetState: FeedStatus,
    private val filter: FeedSource
) : (NetworkException) -> Unit {
    override fun invoke(exception: NetworkException) {
        // Inside run, reporter refers to a member of the store's errorReporter.
        store.errorReporter.run {
            reporter.reportError(
                "post_reaction_set",
                filter.feedTypeName,
                exception,
                mapOf(
                    Pair("post_id", postId),
                    Pair("post_reaction", targetState.value),
                    Pair("filter", filter.toString())
                )
            )
        }
    }
}
