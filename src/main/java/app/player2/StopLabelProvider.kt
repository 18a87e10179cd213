package app.player2

/**
 * Функция, возвращающая строку "stop".
 */
object StopLabelProvider : () -> String {
    /**
     * Returns the fixed label string "stop" on every call.
     */
    override operator fun invoke(): String {
        return "stop"
    }
}
