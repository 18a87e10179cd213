package jobs

/** A job waiting for its turn; [execute] runs it. */
fun interface PendingJob {
    fun execute()
}
