package app.scheduling

/** A callback that a scheduler posts; [dispatch] delivers it when the posted task runs. */
fun interface ScheduledCallback {
    fun dispatch()
}
