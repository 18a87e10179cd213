package parsing

/**
 * Reads a value of [T] from its stored text form; failures come back as a failed result.
 */
interface ValueParser<T> {
    fun parse(text: String): Result<T>
}
