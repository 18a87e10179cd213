package player

/** Told the playback position, in milliseconds, while the video plays. */
fun interface PositionCallback {
    fun onPosition(position: Long)
}
