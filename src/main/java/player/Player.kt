package player

/** A media player whose [EventListener]s hear of its state changes. */
interface Player {

    interface EventListener {
        fun onSeekProcessed() {}

        fun onRenderedFirstFrame() {}

        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    }
}
