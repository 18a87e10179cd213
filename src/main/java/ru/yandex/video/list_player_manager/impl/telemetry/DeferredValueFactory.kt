/*
 * Creates typed deferred values that all share one waiting set, and records each in allValues so
 * they can later be cleared together by flag mask; long values are also kept in a separate set.
 */
package ru.yandex.video.list_player_manager.impl.telemetry

import java.util.LinkedHashSet

internal class DeferredValueFactory<Data> {

    private val longValues = LinkedHashSet<DeferredValue<*, *>>()
    private val allValues = LinkedHashSet<DeferredValue<*, *>>()
    private val waitingForDraw = LinkedHashSet<DeferredValue<*, *>>()

    fun createBoolean(dest: kotlin.jvm.internal.MutablePropertyReference1, flags: Int): BooleanDeferredValue<Data> {
        val value = BooleanDeferredValue<Data>(dest, flags, waitingForDraw)
        allValues.add(value)
        return value
    }

    fun createInteger(dest: kotlin.jvm.internal.MutablePropertyReference1, flags: Int): IntegerDeferredValue<Data> {
        val value = IntegerDeferredValue<Data>(dest, flags, waitingForDraw)
        allValues.add(value)
        return value
    }

    fun createString(dest: kotlin.jvm.internal.MutablePropertyReference1): StringDeferredValue<Data> {
        // String values always get flags 2, so only masks with that bit set clear them.
        val value = StringDeferredValue<Data>(dest, 2, waitingForDraw)
        allValues.add(value)
        return value
    }

    fun createLong(dest: kotlin.jvm.internal.MutablePropertyReference1, flags: Int): LongDeferredValue<Data> {
        val value = LongDeferredValue<Data>(dest, flags, waitingForDraw)
        longValues.add(value)
        allValues.add(value)
        return value
    }

    // Clears every value whose flags intersect the given mask.
    fun resetByFlags(flags: Int) {
        // For example, a value with flags 6 and mask 2 gives 6 and 2 = 2, so it is cleared, while
        // mask 1 gives 0 and it is kept; cleared values are not removed from waitingForDraw.
        allValues.forEach { value ->
            if ((value.flags and flags) != 0) {
                value.value = null
                value.updateAction = null
            }
        }
    }
}
