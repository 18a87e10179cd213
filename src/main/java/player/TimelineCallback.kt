package player

/** Told the video's duration in milliseconds once the player knows it. */
fun interface TimelineCallback {
    fun onTimeline(duration: Long)
}
