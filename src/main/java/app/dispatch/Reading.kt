package app.dispatch

/** One reading reported to the observers of a [camerastate.StateMonitor]. */
class Reading
