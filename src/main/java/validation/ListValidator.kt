package validation

/** Tells whether a list of values may be stored as a whole. */
fun interface ListValidator {
    fun isValid(it: List<Any>): Boolean
}
