package player

/** The parameters that a player's stream manager adds to its stream; none are read yet. */
class StreamParams
