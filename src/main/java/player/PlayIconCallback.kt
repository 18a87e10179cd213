package player

/** Told whenever playback starts or stops. */
fun interface PlayIconCallback {
    fun onPlayingChanged(playing: Boolean)
}
