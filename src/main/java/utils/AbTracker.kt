package utils

/** Reports AB config events to [reporter]; with none, nothing is reported. */
class AbTracker(private val reporter: Any?)
