package attachments

/**
 * Whether the attachments chooser was finished from outside: the chooser closes at once while
 * [isDone], and [reset] clears that mark.
 */
interface AttachmentsHolder {
    fun isDone(): Boolean

    fun reset()
}
