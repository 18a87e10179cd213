package app.metrica

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The analytics device id once the analytics SDK has handed it over; late collectors get the last
 * one.
 */
class DeviceIdObserver {
    val state: MutableSharedFlow<String> = MutableSharedFlow(replay = 1)
    val deviceId: Flow<String> get() = state
}
