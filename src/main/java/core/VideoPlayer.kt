package core

/** The player that the repeat mode controller serves. */
interface VideoPlayer {

    /** Told when the repeat mode changes and when an item repeats. */
    interface PlayerObserver {
        fun onRepeatModeChanged(repeatMode: RepeatMode) {}

        fun onMediaItemChanged() {}
    }
}
