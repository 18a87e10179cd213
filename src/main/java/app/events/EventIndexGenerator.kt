package app.events

import java.util.concurrent.atomic.AtomicInteger

/** Numbers the events of one preload session in the order they are made, from 0. */
class EventIndexGenerator {
    private val counter = AtomicInteger()

    fun next(): Int = counter.getAndIncrement()
}
