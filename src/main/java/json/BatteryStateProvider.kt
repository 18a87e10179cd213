package json

/**
 * Stands for a free-form JSON value: the player's adapter factory reads it, and the values of
 * String-keyed maps of Any, through [ObjectTypeAdapter].
 */
interface BatteryStateProvider
