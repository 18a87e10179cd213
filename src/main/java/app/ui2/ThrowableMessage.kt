package app.ui2

/** The throwable's message, or null when it has none worth showing. */
fun Throwable.takeMessage(): String? = message?.takeIf { it.isNotBlank() }
