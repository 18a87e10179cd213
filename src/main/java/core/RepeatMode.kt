package core

/**
 * How the player repeats: not at all, the current item, or each item of a playlist in turn until
 * its last element ([currentIndex] counts the repeats).
 */
sealed interface RepeatMode {
    data object Off : RepeatMode

    data object One : RepeatMode

    data class Playlist(
        val lastElementIndex: Int,
        val currentIndex: Int = 0,
        val isLastElement: Boolean = false,
    ) : RepeatMode
}
