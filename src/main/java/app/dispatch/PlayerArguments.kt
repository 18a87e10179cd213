package app.dispatch

/** A request for a surface; its listeners hear of orientation changes of the content. */
class PlayerArguments {

    fun interface OrientationListener {
        fun onOrientation(event: OrientationEvent)
    }
}
