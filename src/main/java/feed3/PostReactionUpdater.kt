/*
 * Builds the parts needed to set one post's reaction and hands them to UpdateReactionContinuation,
 * then runs it. The update task and the error reporter get the same store, post id, target state
 * and filter, and the event data adds category "post" with the post id.
 */
package feed3

import app.feed.FeedStatus
import app.feed.ReactionErrorReporter
import app.feed.ReactionUpdateTask
import app.reaction.UpdateReactionContinuation

internal class PostReactionUpdater(
    private val feedModel: FeedPresenter2,
    private val postId: String,
    private val reaction: FeedStatus,
    private val reactionCode: Int
) {

    suspend fun update() {
        val reactionStore = feedModel.postReactionStateHelper
        val eventData = feedModel.baseEventData.withCategory("post")
            .withParams { putString("post_id", postId) }
        // The source is read once and shared by the update task and the error reporter.
        val source = feedModel.filterProvider.filter
        val reactionUpdateTask = ReactionUpdateTask(
            store = reactionStore,
            filter = source,
            postId = postId,
            targetState = reaction,
            reactionOrder = reactionCode
        )
        val reactionErrorReporter = ReactionErrorReporter(
            store = reactionStore,
            postId = postId,
            targetState = reaction,
            filter = source
        )
        UpdateReactionContinuation(
            reactionStore,
            postId,
            reaction,
            eventData,
            reactionErrorReporter,
            reactionUpdateTask
        ).execute()
    }
}
