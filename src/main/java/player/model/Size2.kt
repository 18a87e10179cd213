package player.model

/** A width and height in pixels, e.g. of a video surface or a capping limit. */
data class Size2(val width: Int, val height: Int)
