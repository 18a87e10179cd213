/*
 * Stores one nullable value and an optional pending update action, and joins a waiting set shared
 * with its factory when an update is scheduled.
 */
package ru.yandex.video.list_player_manager.impl.telemetry

import java.util.LinkedHashSet

internal open class DeferredValue<Data, Type>(
    val dest: kotlin.jvm.internal.MutablePropertyReference1,
    val flags: Int,
    private val waitingForDraw: LinkedHashSet<DeferredValue<*, *>>
) {
    var value: Type? = null
    var updateAction: (() -> Unit)? = null

    val hasValue: Boolean
        get() = value != null

    fun updateValue(newValue: Type) {
        this.value = newValue
    }

    fun scheduleUpdate(update: () -> Unit) {
        updateAction = update
        // A LinkedHashSet keeps one entry per value in first-scheduled order, so a repeat call
        // only replaces the action.
        waitingForDraw.add(this)
    }

}
