package app.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Requests to open the app's notification settings; the main activity opens the settings screen
 * for each element of [eventsFlow].
 */
class PostPermissionSettingsObserver {

    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val eventsFlow: Flow<Unit> = events
}
