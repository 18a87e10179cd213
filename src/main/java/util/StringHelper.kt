package util

/** Joins a message and a number into one log line, the message first. */
object StringHelper {
    @JvmStatic
    fun concat(value: Long, message: String): String = message + value
}
