package ui.listplayer

/** The player the list player manager gave one item, with the session id (vsid) it plays under. */
interface ListPlayer {
    val vsid: String?

    fun stop()

    fun release()

    fun removeListener(listener: ProgressListener)
}
