package app.defaults

/**
 * A default Boolean provider which always provides false
 */
object ConstantFalseSupplier : () -> Boolean {
    /**
     * Holds no state, so the single object can be shared as a default.
     */
    override fun invoke() = false
}
