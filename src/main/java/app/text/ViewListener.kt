package app.text

/** Told, on the thread a merged task runs on, about each [StateEvent] posted to it. */
fun interface ViewListener {

    fun onEvent(event: StateEvent)
}
