package app.event

/** An event carrying a value that a session handles. */
class ValueEvent(val value: Any?)
