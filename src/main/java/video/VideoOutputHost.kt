package video

/** Holds a video output and is told when its stream state changes. */
interface VideoOutputHost {
    fun updateStreamState(state: VideoOutput.StreamState)
}
