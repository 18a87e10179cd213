package app.player2

/**
 * Функция, возвращающая строку "play".
 */
object PlayLabelProvider : () -> String {
    /**
     * Returns the fixed label string "play" on every call.
     */
    override operator fun invoke(): String {
        return "play"
    }
}
