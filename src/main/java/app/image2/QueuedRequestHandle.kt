/*
 * Cancels a load waiting on the same url. It removes its action from the queue, then cancels any
 * job already started.
 */
package app.image2

import app.core.Disposable
import kotlin.jvm.internal.Ref
import java.util.LinkedList

internal class QueuedRequestHandle(
    private val queue: LinkedList<() -> Unit>,
    private val node: () -> Unit,
    private val jobRef: Ref.ObjectRef<Disposable?>
) : Disposable {

    override fun cancel() {
        queue.remove(node)
        jobRef.element?.cancel()
    }
}
