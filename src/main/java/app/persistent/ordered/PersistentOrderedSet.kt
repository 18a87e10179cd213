package app.persistent.ordered

import basecollections.AbstractBaseSet

import markers.EndMarker

import runtime.StateObserver

import trie.TrieMap

/**
 * Реализация [immutable.UpdatableSet], использующая карту узлов
 * для хранения ссылок на первые и последние элементы.
 *
 * @property firstKey первый инициализированный ключ.
 * @property lastKey последний инициализированный ключ.
 * @property nodeMap карта узлов, хранящая пару ссылок на другие
 *   инициализированные ключи для каждого узла.
 */
class PersistentOrderedSet<E>(
    @JvmField val firstKey: Any?,
    @JvmField val lastKey: Any?,
    @JvmField val nodeMap: TrieMap<E, Links>,
) : AbstractBaseSet<E>(0), immutable.UpdatableSet<E> {

    /**
     * Размер множества определяется размером базовой карты, поскольку
     * каждый инициализированный ключ должен быть узлом.
     */
    override val size: Int get() = nodeMap.entryCount()

    override fun contains(element: E): Boolean {
        return nodeMap.containsKey(element)
    }

    override fun add(element: StateObserver.Entry): PersistentOrderedSet<E> {
        // Adding an element that is already present returns the same instance.
        if (nodeMap.containsKey(element as E)) return this
        return if (isEmpty()) {
            val newNodeMap = nodeMap.put(
                element,
                // Первый/Последний не инициализированы,
                // передаём пустой узел.
                Links()
            )
            // The single element is both first and last, and its Links stay at their default.
            PersistentOrderedSet(element, element, newNodeMap)
        } else {
            // В этой точке lastKey (и firstKey)
            // всё ещё будут содержать предыдущее значение.
            val oldLastKey = lastKey

            var newNodeMap = nodeMap

            // The old last node must exist, since lastKey is a key of the map whenever the set is
            // not empty.
            val oldLastNode = newNodeMap.get(oldLastKey as E)!!
            val newLastNode = Links(oldLastNode.previous, element)
            newNodeMap = newNodeMap.put(
                oldLastKey,
                newLastNode
            )

            // The new element points back to the old last key and forward to EndMarker.
            val newNode = Links(oldLastKey, EndMarker)
            newNodeMap = newNodeMap.put(element, newNode)

            PersistentOrderedSet(firstKey, element, newNodeMap)
        }
    }

    override fun remove(element: StateObserver.Entry): PersistentOrderedSet<E> {
        val node = nodeMap.get(element as E) ?: return this

        // Ключ удаляется из корневого узла карты.
        var newNodeMap = nodeMap
        val oldRoot = nodeMap.root
        // The element is removed from the trie root directly. If the root is unchanged, the map is
        // reused, and an emptied root becomes the shared empty map.
        val newRoot = oldRoot.remove(element.hashCode(), element, 0)
        if (oldRoot !== newRoot) {
            newNodeMap = if (newRoot == null) {
                TrieMap.EMPTY as TrieMap<E, Links>
            } else {
                TrieMap(newRoot, nodeMap.count - 1)
            }
        }

        val prev = node.previous
        val hasPrev = prev !== EndMarker
        val next = node.next

        // Neighbours are relinked in the map with the element already removed, so each one skips
        // over it.
        if (hasPrev) {
            val oldPrevNode = newNodeMap.get(prev as E)!!
            newNodeMap = newNodeMap.put(
                prev,
                Links(
                    oldPrevNode.previous,
                    next
                )
            )
        }
        if (next !== EndMarker) {
            val oldNextNode = newNodeMap.get(next as E)!!
            newNodeMap = newNodeMap.put(
                next,
                Links(
                    prev,
                    oldNextNode.next
                )
            )
        }

        // Removing the first element makes its successor first, and removing the last makes its
        // predecessor last. Removing the only element leaves both as EndMarker.
        val newFirstKey = if (hasPrev) firstKey else next
        val newLastKey = if (next !== EndMarker) lastKey else prev;

        return PersistentOrderedSet(newFirstKey, newLastKey, newNodeMap)
    }

    /**
     * Повторитель, поддерживающий порядок ключей, переходя в узлы.
     */
    override fun iterator(): Iterator<E> =
        LinkedIterator(firstKey, nodeMap)


    companion object {

        /**
         * Пустое множество, удовлетворяющее контрактам
         * карты инициализированных ключей
         */
        @JvmField
        val EMPTY = PersistentOrderedSet<Any?>(
            EndMarker,
            EndMarker, TrieMap.EMPTY as TrieMap<Any?, Links>
        )
    }
}
