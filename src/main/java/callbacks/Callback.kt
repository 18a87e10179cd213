package callbacks

/** Receives one value, e.g. a result or an error. */
fun interface Callback {
    fun b(value: Any?)
}
