package app.startup2

import android.os.SystemClock
import com.yandex.rhythm.metrica.api.EventData

/**
 * Puts the time since [startTimeMs] (uptime) into an event's attributes.
 */
internal class GenericResultCallback(private val startTimeMs: Long) : (EventData.AttributeSink) -> Unit {
    override fun invoke(attributes: EventData.AttributeSink) {
        attributes.putLong(SystemClock.uptimeMillis() - startTimeMs)
    }
}
