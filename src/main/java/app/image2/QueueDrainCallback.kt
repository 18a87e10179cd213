/*
 * Runs when a request finishes and releases the requests waiting on the same url in
 * loader.pendingRequests.
 */
package app.image2

import kotlin.jvm.internal.Ref

internal class QueueDrainCallback(
    private val didCallListener: Ref.BooleanRef,
    private val loader: CoilImageLoader,
    private val url: String?
) : (Boolean) -> Unit {

    override fun invoke(hit: Boolean) {
        // The flag makes every call after the first a no-op; a null url has no queue to drain.
        if (!didCallListener.element) {
            didCallListener.element = true
            if (url == null) return

            val pendingRequests = loader.pendingRequests
            // On a hit, all waiting actions run at once and the url entry is dropped.
            if (hit) {
                pendingRequests.remove(url)?.forEach { it.invoke() }
            } else {
                // On a miss, only the next waiter runs and the entry stays; an empty or missing
                // queue removes the url.
                val queue = pendingRequests[url]
                if (queue != null) {
                    val nextAction = queue.pollFirst()
                    if (nextAction != null) {
                        nextAction.invoke()
                    } else {
                        pendingRequests.remove(url)
                    }
                } else {
                    pendingRequests.remove(url)
                }
            }
        }
    }
}
