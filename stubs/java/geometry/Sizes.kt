// Stand-in for a shrunk helper of the UI libraries (not available under this name): the width of
// a size packed into a long (width in the high 32 bits, height in the low, as float bits).
package geometry

object Sizes {
    fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    fun height(size: Long): Float = Float.fromBits((size and 0xFFFFFFFFL).toInt())
}
