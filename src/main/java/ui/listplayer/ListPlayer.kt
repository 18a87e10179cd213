package ui.listplayer

/** The player the list player manager gave one item, with the session id (vsid) it plays under. */
interface ListPlayer {
    val vsid: String?

    fun stop()

    fun release()

    /** Seeks the video back to its start. */
    fun resetPosition()

    fun removeListener(listener: ProgressListener)
}
