/*
 * Runs the reaction update inside the processor scope's context, switching to its dispatcher and
 * job before the pending check and launch.
 */
package app.reaction

import app.feed.FeedStatus
import app.network.api.NetworkResult
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.network.api.error.NetworkException
import kotlinx.coroutines.withContext

internal class UpdateReactionContinuation(
    private val helper: ReactionProcessor,
    private val reactionId: String,
    private val reaction: FeedStatus,
    private val eventData: EventData,
    private val onError: (NetworkException) -> Unit,
    private val block: suspend () -> NetworkResult<Unit>
) {

    /**
     * Returns once the request job is started, not when the network call ends, since that job is
     * launched on helper.scope.
     */
    suspend fun execute() = withContext(helper.scope.coroutineContext) {
        UpdateJobContinuation(
            helper,
            reactionId,
            reaction,
            eventData,
            onError,
            block
        ).execute()
    }
}
