package app.viewport

/** Keeps the player's viewport state; [refresh] works it out again. */
interface ViewPortProvider {
    fun refresh()
}
