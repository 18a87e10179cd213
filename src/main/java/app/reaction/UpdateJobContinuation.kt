package app.reaction

import app.feed.FeedStatus
import app.network.api.NetworkResult
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.network.api.error.NetworkException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class UpdateJobContinuation(
    private val helper: ReactionProcessor,
    private val reactionId: String,
    private val reaction: FeedStatus,
    private val eventData: EventData,
    private val onError: (NetworkException) -> Unit,
    private val block: suspend () -> NetworkResult<Unit>
) {

    suspend fun execute() {
        // Если предыдущая операция после которой отправили эту - еще ожидается,
        // то не нужно создавать новую
        if (synchronized(helper.pendingTransitions) {
                helper.pendingTransitions[reactionId]
            }?.targetState ?: helper.getState(reactionId) == reaction) {
            return
        }
        // The request is created lazily and started only after its pending entry is written under
        // the map lock.
        val job = helper.scope.launch(start = CoroutineStart.LAZY) {
            RequestJobContinuation(
                helper,
                reactionId,
                reaction,
                eventData,
                onError,
                block
            ).execute()
        }
        synchronized(helper.pendingTransitions) {
            // Если в момент подключения job уже что-то лежит, то отменяем его ибо
            // нет смысла в двух последних
            helper.pendingTransitions.remove(reactionId)?.job?.cancel()
            helper.pendingTransitions[reactionId] =
                ReactionProcessor.PendingTransition(reaction, job)
        }
        job.start()
        // Observers are told after the pending entry is stored, so they can read the new target
        // state.
        helper.reactionStateObserver.emit(reactionId)
    }
}
