package playback

/** The track a failed track selection names as its default. */
class TrackErrorInfo
