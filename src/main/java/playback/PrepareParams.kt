package playback

/** How a player prepares a video. */
class PrepareParams {
    /**
     * Filled by the callers' callbacks before the player prepares: whether it starts playing once
     * ready, keeps its position, may skip initialising codecs, and prefers H.264.
     */
    class Builder {
        var runPlayWhenReady: Boolean = false
        var keepPosition: Boolean = false
        var prepareWithoutInitCodecs: Boolean = false
        var preferredH264: Boolean = false
    }
}
