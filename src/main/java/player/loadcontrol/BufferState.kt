package player.loadcontrol

/** The load control's buffer as it stands; the default is an empty buffer. */
class BufferState
