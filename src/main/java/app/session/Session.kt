package app.session

import app.event.ValueEvent

/** Keeps the value events handed to it, in order. */
class Session {
    val events = ArrayList<ValueEvent>()

    companion object {
        /** Adds [event] to [session]'s events. */
        @JvmStatic
        fun handle(session: Session, event: ValueEvent): Any {
            session.events.add(event)
            return Unit
        }
    }
}
