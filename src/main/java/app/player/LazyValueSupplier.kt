package app.player

/**
 * The second lazy value [PlayerController] creates and drops; kind 0 yields the controller's
 * current player view.
 */
class LazyValueSupplier(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : () -> Any? {
    override fun invoke(): Any? = (target as PlayerController).playerView
}
