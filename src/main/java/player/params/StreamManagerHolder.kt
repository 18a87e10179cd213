package player.params

/** Holds the player's stream manager for its event log; the player's delegate parameters may carry one. */
interface StreamManagerHolder
