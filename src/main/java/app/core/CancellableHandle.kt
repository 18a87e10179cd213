/*
 * Undoes one registration on cancel, choosing by type how to cast the lock and what to remove or
 * cancel.
 */
package app.core

import app.feed.IdleStateObserver
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class CancellableHandle(
    private val lock: Any,
    /** Tells what kind of owner [lock] is and what [nestedType] holds. */
    private val type: Int,
    private val nestedType: Any,
) : Disposable {

    override fun cancel() {
        when (type) {
            0 -> {
                (lock as ListenerHub).listeners.remove(nestedType as Runnable)
            }

            // Type 1 cancels the job, then whatever disposable the reference currently holds, if
            // any.
            1 -> {
                (lock as Job).cancel()
                ((nestedType as Ref.ObjectRef<*>).element as Disposable?)?.cancel()
            }

            else -> {
                // Any type other than 0 or 1 lands here.
                @Suppress("UNCHECKED_CAST")
                (lock as IdleStateObserver).pendingOnIdle.remove(nestedType as () -> Unit)
            }
        }
    }
}
