/*
 * Deferred value holding an Int; all state and behaviour come from the DeferredValue base class.
 */
package ru.yandex.video.list_player_manager.impl.telemetry

import java.util.LinkedHashSet

internal class IntegerDeferredValue<Data>(
    dest: kotlin.jvm.internal.MutablePropertyReference1,
    flags: Int,
    waitingForDraw: LinkedHashSet<DeferredValue<*, *>>
) : DeferredValue<Data, Int>(dest, flags, waitingForDraw)
