package interactor

import app.abconfig.internal.InternalAbConfig

/**
 * Gives the AB config for a video session. The manager tells it whether any player is active, so
 * an interactor that refreshes its config knows when it may.
 */
abstract class AbConfigInteractor {
    // Internal: the config type is the SDK's own.
    internal abstract operator fun get(vsid: String): InternalAbConfig

    abstract fun onAvailable()

    abstract fun onUnavailable()
}
