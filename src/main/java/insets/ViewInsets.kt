package insets

/**
 * A view's window insets in pixels.
 */
class ViewInsets(
    @JvmField val left: Int,
    @JvmField val top: Int,
    @JvmField val right: Int,
    @JvmField val bottom: Int,
) {
    fun topInset(): Int = top

    fun bottomInset(): Int = bottom
}
