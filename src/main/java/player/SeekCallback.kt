package player

/**
 * Told the video's frame size once the player knows it: the frame is [width] by [height] pixels
 * and each pixel is [pixelRatio] times as wide as it is high.
 */
fun interface SeekCallback {
    fun onSeek(pixelRatio: Float, width: Int, height: Int)
}
