package ru.yandex.video.player.error_handling

/**
 * What the player does after a playback error: prepare the content again, or restart it.
 */
sealed class ErrorHandlingDecision {

    /**
     * Prepare again from [startPosition], playing as [autoPlay] says; [resetCache] drops cached
     * data first.
     */
    data class RepeatPrepare(
        val startPosition: StartPosition,
        val autoPlay: AutoPlay,
        val resetCache: Boolean,
    ) : ErrorHandlingDecision() {

        /** DEFAULT: the content's default position; CURRENT: where playback stopped. */
        enum class StartPosition { DEFAULT, CURRENT }

        /** TRUE: start playing; CURRENT: keep the play/pause state. */
        enum class AutoPlay { TRUE, CURRENT }
    }

    object Restart : ErrorHandlingDecision()
}
