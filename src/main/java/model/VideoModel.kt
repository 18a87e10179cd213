package model

/** A video, the key under which video.resolution.ResolutionCache keeps its player. */
class VideoModel
