package video

/** A consumer of camera video frames, as the video capture sees it. */
interface VideoOutput {

    /** Whether frames are flowing to the output. */
    enum class StreamState {
        STREAMING,
    }
}
