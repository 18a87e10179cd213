package buffergoal

/** A stretch of the video, in seconds, that the player skips, so it needs no buffer. */
class SkipBufferRange(val startPosition: Double, val endPosition: Double)
