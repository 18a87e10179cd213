package app.dispatch

/** Hosts a [Source]; its listener hears when the source is set. */
class Host {

    fun interface Listener {
        fun onSource(source: Source)
    }
}
