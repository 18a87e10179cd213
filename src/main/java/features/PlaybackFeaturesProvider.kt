package features

/** The playback features that [media.source.MediaSourceFactory.createMediaSource] is given; no member is read. */
interface PlaybackFeaturesProvider
