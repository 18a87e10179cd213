/*
 * Completes the owner's supervisor job, then cancels it.
 */
package app.tracking

class AwaitEventsCancelCoroutine(private val owner: PostStatus) {

    suspend fun run() {
         owner.supervisorJob.complete()
         owner.supervisorJob.cancel(null)
    }
}
