package app.dispatch

/** An orientation change of a surface's content, handed to [PlayerArguments.OrientationListener]. */
class OrientationEvent
