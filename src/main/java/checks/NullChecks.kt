package checks

/** The null check that the generated providers run on a value before they hand it on. */
object NullChecks {

    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
