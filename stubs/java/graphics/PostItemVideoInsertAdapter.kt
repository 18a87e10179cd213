// Stand-in for a shrunk layer scope of the UI libraries (not available under this name): what a
// layer block sets on the layer it draws. Only the members that the app calls, and the density
// that its scale helpers read.
package graphics

interface PostItemVideoInsertAdapter {
    /** The layer's size, packed as in geometry.Sizes. */
    fun size(): Long

    fun setScaleX(scale: Float)

    fun setScaleY(scale: Float)

    /** The pivot, packed as in pivot.ListFormatter. */
    fun setOrigin(origin: Long)

    fun toPx(dp: Float): Float
}
