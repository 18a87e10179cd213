package player

/** Told when playback reaches the end of the video. */
fun interface EndCallback {
    fun onEnd()
}
