package app.player

/**
 * The fragment view callback [PlayerController] registers; kind 0 pauses the controller's player
 * (a player not created yet stays uncreated).
 */
class CachedResult(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : () -> Unit {
    override fun invoke() {
        (target as PlayerController).pause()
    }
}
