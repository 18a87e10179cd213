/*
 * Deferred value holding a String; the factory creates it with flags fixed at 2, not
 * caller-supplied.
 */
package ru.yandex.video.list_player_manager.impl.telemetry

import java.util.LinkedHashSet

internal class StringDeferredValue<Data>(
    dest: kotlin.jvm.internal.MutablePropertyReference1,
    flags: Int,
    waitingForDraw: LinkedHashSet<DeferredValue<*, *>>
) : DeferredValue<Data, String>(dest, flags, waitingForDraw)
