package app.text

/** Runs the given block; a posted form of a plain function. */
class RunnableTask(private val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}
