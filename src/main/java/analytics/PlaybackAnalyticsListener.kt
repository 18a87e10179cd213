package analytics

/** Told about the player's playback events, one [EventInfo] per event. */
interface PlaybackAnalyticsListener {

    fun onPlaybackEvent(info: EventInfo)

    /** One playback event as the player sends it to its analytics listeners. */
    class EventInfo
}
