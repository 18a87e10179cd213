package ui.listplayer

/** The player the list player manager gave one item, with the session id (vsid) it plays under. */
interface ListPlayer {
    val vsid: String?

    fun play()

    fun pause()

    fun stop()

    fun isPlaying(): Boolean

    fun isMuted(): Boolean

    fun setMuted(muted: Boolean)

    fun release()

    /** Seeks the video back to its start. */
    fun resetPosition()

    fun removeListener(listener: ProgressListener)
}
