package results

/** A boolean answer as the successful result a performer hands back. */
object BooleanResults {
    fun wrap(value: Boolean): Result<Boolean> = Result.success(value)
}
