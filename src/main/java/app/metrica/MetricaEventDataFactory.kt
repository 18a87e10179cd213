/*
 * Builds analytics event data. A plain event carries its name components and an empty bundle. A
 * screen event uses the screen as its only component and also stores it under screen_name.
 */
package app.metrica

import android.os.Bundle
import com.yandex.rhythm.metrica.EventDataImpl
import events.EventDataFactory

/**
 * Создает [EventDataImpl]
 *
 */
class MetricaEventDataFactory : EventDataFactory {

    override fun create(vararg components: String): EventDataImpl {
        return EventDataImpl(
            components.toList(),
            Bundle()
        )
    }

    fun createScreenEvent(screen: String): EventDataImpl {
        return EventDataImpl(
            listOf(screen),
            Bundle().apply { putString("screen_name", screen) }
        )
    }
}
