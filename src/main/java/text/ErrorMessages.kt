package text

/** Builds the messages of tracked errors. */
object ErrorMessages {
    fun withClassName(message: String, className: String): String = message + className
}
