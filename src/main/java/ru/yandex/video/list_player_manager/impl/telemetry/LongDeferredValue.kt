/*
 * Deferred value holding a Long; the factory also tracks these in its separate longValues set.
 */
package ru.yandex.video.list_player_manager.impl.telemetry

import java.util.LinkedHashSet

internal class LongDeferredValue<Data>(
    dest: kotlin.jvm.internal.MutablePropertyReference1,
    flags: Int,
    waitingForDraw: LinkedHashSet<DeferredValue<*, *>>,
) : DeferredValue<Data, Long>(dest, flags, waitingForDraw)
