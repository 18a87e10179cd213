package app.keyed

/** A task kept as the key of a map entry; running the entry runs the task. */
fun interface KeyedTask {
    fun execute()
}
