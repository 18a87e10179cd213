package app.compose.modifier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicReference

// Cancels and waits for the previous session, runs the block, then clears the slot if it still holds this session.
internal suspend fun <T, R> withSessionCancellingPrevious(
    sessionMutex: AtomicReference<SessionHolder<T>?>,
    sessionFactory: (CoroutineScope) -> T,
    block: suspend (T) -> R,
): R = coroutineScope {
    val session = SessionHolder(coroutineContext.job, sessionFactory(this))
    // The new session is published before the old one is cancelled and joined, so the block never
    // starts while the previous session is still running.
    sessionMutex.getAndSet(session)?.job?.cancelAndJoin()
    try {
        block(session.value)
    } finally {
        // Ends once the slot is cleared or holds another session, so a newer session is never
        // removed.
        while (!sessionMutex.compareAndSet(session, null) && sessionMutex.get() == session)
            Unit
    }
}
