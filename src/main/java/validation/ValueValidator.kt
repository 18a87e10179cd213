package validation

/** Tells whether a value may be stored. */
fun interface ValueValidator {
    fun isValidValue(value: Any): Boolean
}
