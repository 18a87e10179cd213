package animation

/** Gives the current value of an animated number. */
fun interface FloatProvider {
    fun get(): Float
}
