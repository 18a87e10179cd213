/*
 * A no-op builder callback: invoking it leaves the passed PlaybackViewState.Builder untouched.
 */
package app.player2

import playback.PlaybackViewState

/**
 * Пустая настройка для [PlaybackViewState.Builder].
 */
object PlaybackViewStateCallback : (PlaybackViewState.Builder) -> Unit {
    override operator fun invoke(state: PlaybackViewState.Builder) {}
}
