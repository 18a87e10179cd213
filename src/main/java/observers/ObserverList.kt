package observers

/**
 * Observers in the order they were added, each at most once. Observers removed while the list is
 * iterated are skipped, and ones added during iteration are reached by that iteration. A
 * [RewindableIterator] can be kept and started over with [RewindableIterator.rewind].
 */
class ObserverList<E> : Iterable<E> {
    private val observers = ArrayList<E?>()
    private var iterationDepth = 0
    private var needsCompaction = false

    fun add(observer: E): Boolean {
        if (observers.contains(observer)) return false
        observers.add(observer)
        return true
    }

    fun remove(observer: E): Boolean {
        val index = observers.indexOf(observer)
        if (index == -1) return false
        if (iterationDepth == 0) {
            observers.removeAt(index)
        } else {
            // Nulled instead of removed so running iterations keep their positions.
            observers[index] = null
            needsCompaction = true
        }
        return true
    }

    fun isEmpty(): Boolean = observers.none { it != null }

    override fun iterator(): Iterator<E> = rewindableIterator()

    fun rewindableIterator(): RewindableIterator<E> = RewindableIterator(this)

    private fun compact() {
        if (iterationDepth == 0 && needsCompaction) {
            observers.removeAll { it == null }
            needsCompaction = false
        }
    }

    class RewindableIterator<E> internal constructor(private val list: ObserverList<E>) : Iterator<E> {
        private var index = 0
        private var running = false

        fun rewind() {
            finish()
            index = 0
        }

        override fun hasNext(): Boolean {
            val observers = list.observers
            while (index < observers.size && observers[index] == null) index++
            if (index < observers.size) {
                if (!running) {
                    running = true
                    list.iterationDepth++
                }
                return true
            }
            finish()
            return false
        }

        override fun next(): E {
            if (!hasNext()) throw NoSuchElementException()
            return list.observers[index++]!!
        }

        private fun finish() {
            if (running) {
                running = false
                list.iterationDepth--
                list.compact()
            }
        }
    }
}
