package player

/** A player of one video, kept per video by video.resolution.ResolutionCache. */
interface VideoPlayer
