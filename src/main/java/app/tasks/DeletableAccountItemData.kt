package app.tasks

import java.util.concurrent.locks.Lock

/** Holds [lock] from construction until [close], so a `use` block runs under it. */
class DeletableAccountItemData(private val lock: Lock) : AutoCloseable {

    init {
        lock.lock()
    }

    override fun close() {
        lock.unlock()
    }
}
