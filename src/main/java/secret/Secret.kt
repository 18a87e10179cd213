package secret

/**
 * Wraps a value that must not reach logs: printing it shows only its length.
 */
class Secret(private val value: String) {
    override fun toString(): String = "Secret(length=${value.length})"
}
