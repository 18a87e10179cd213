package player

/** Told when the player's fullscreen info changes; it reads the new value from its source. */
fun interface FullscreenInfoObserver {
    fun onFullscreenInfoChanged()
}
