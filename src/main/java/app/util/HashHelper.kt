package app.util

/** Steps of a data class's hashCode, as the compiled classes call them. */
object HashHelper {
    /** Mixes [value]'s hash into [hash] and multiplies by [multiplier] for the next field. */
    @JvmStatic
    fun mixFloat(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
