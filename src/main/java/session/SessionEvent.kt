package session

/** An event of a capture session, handed to its handlers through an [EventListener]. */
open class SessionEvent {

    fun interface EventHandler {
        fun handle(event: SessionEvent)
    }

    fun interface EventListener {
        fun dispatchEvent(handler: EventHandler, event: SessionEvent)
    }
}
