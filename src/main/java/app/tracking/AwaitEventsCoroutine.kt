/*
 * Runs the supervisor-job shutdown under NonCancellable so a cancelled caller cannot interrupt it.
 */
package app.tracking

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class AwaitEventsCoroutine(private val owner: PostStatus) {

    suspend fun run() {
        withContext(NonCancellable) {
            AwaitEventsCancelCoroutine(owner).run()
        }
    }
}
