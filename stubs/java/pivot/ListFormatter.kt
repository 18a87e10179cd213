// Stand-in for a shrunk helper of the UI libraries (not available under this name): a transform
// origin (pivot fractions) packed into a long, x in the high 32 bits.
package pivot

object ListFormatter {
    fun of(pivotX: Float, pivotY: Float): Long =
        (pivotX.toRawBits().toLong() shl 32) or (pivotY.toRawBits().toLong() and 0xFFFFFFFFL)
}
