package app.expression

/** A failure to evaluate an expression. */
open class EvaluationException(message: String, cause: Exception?) : RuntimeException(message, cause)
