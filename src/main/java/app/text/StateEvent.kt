package app.text

/** One state change that a merged task posts to a [ViewListener]. */
interface StateEvent
