package app.camera

/** A capture session's configuration; it is applied only while the session is open. */
abstract class SessionParams {
    val lock = Any()

    @Volatile
    var state: State = State.CLOSED

    @Volatile
    var sessionConfig: Any? = null

    abstract fun applySessionConfig(config: Any?)

    enum class State {
        OPENED,
        CLOSED,
    }
}
