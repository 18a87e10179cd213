package keyboard

/** Packs two ints into one long (the high half first), as the keyboard's size values travel. */
object KeyboardUtils {
    @JvmStatic
    fun combine(high: Int, low: Int): Long = (high.toLong() shl 32) or (low.toLong() and 0xffffffffL)
}
