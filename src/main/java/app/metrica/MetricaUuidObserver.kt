package app.metrica

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The analytics uuid once the analytics SDK has handed it over; late collectors get the last one.
 */
class MetricaUuidObserver {
    val state: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)
    val uuidFlow: Flow<String> get() = state
}
