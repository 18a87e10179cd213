package player.observers

/** A buffer limit that follows an attached player. */
interface BufferGoalSource : BatteryStateProvider, PlayerAwareProvider
