package player.observers

/** Gives a limit, in ms, for how far ahead the player may buffer. */
interface BatteryStateProvider {
    fun limit(): Long
}
