package app.player2

/**
 * Функция, возвращающая строку "pause".
 */
object PauseLabelProvider : () -> String {
    /**
     * Returns the fixed label string "pause" on every call.
     */
    override operator fun invoke(): String {
        return "pause"
    }
}
