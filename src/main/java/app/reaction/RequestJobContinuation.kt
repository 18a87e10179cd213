/*
 * Finishes one reaction change after its network call: on success the database is flushed, the
 * reaction applied, observers notified and analytics reported, and on failure the error goes to
 * onError. Either way the pending entry for the reaction id is first dropped under the lock that
 * replacement jobs use.
 */
package app.reaction

import app.feed.FeedStatus
import app.metrica.trackEventWithValue
import app.network.api.NetworkResult
import app.network.api.safeApiCall
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.network.api.error.NetworkException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal class RequestJobContinuation(
    private val helper: ReactionProcessor,
    private val reactionId: String,
    private val reaction: FeedStatus,
    private val eventData: EventData,
    private val onError: (NetworkException) -> Unit,
    private val block: suspend () -> NetworkResult<Unit>
) {

    suspend fun execute() {
        val response = safeApiCall { block() }
        synchronized(helper.pendingTransitions) {
            // Throws if this job was cancelled, which happens when a newer request replaced its
            // entry under this lock, so a superseded job never removes its successor's entry.
            coroutineContext.ensureActive()
            helper.pendingTransitions.remove(reactionId)
        }
        when (response) {
            is NetworkResult.Success -> {
                helper.databaseProvider.flush()
                // Read before applyState, so state is the stored reaction prior to this change.
                val state = helper.getState(reactionId)
                helper.applyState(reactionId, reaction, ReactionProcessor.compareStates(reaction, state))
                helper.reactionStateObserver.emit(reactionId)
                // Трекач реакций
                val action = if (reaction != state) {
                    // Example: reaction NONE with stored LIKE gives unliked; equal reactions give
                    // null and no event.
                    when (reaction) {
                        FeedStatus.LIKE -> "liked"
                        FeedStatus.DISLIKE -> "disliked"
                        FeedStatus.NONE -> when (state) {
                            FeedStatus.LIKE -> "unliked"
                            FeedStatus.DISLIKE -> "undisliked"
                            else -> null
                        }
                    }
                } else null
                if (action != null) {
                    helper.reporter.trackEventWithValue(
                        eventData.withEvent(action, null),
                        action == "liked"
                    )
                }
            }
            is NetworkResult.Failure -> {
                onError(response.exception)
                // On failure the pending entry is already gone, so onReactionFailed works from the stored
                // state alone.
                helper.onReactionFailed(reactionId)
            }
        }
    }
}
