package app.tracker.useractions

import com.yandex.rhythm.core.tracker.UserActionEventSource
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The screen source of user actions: the current one (null when none is shown) and the last
 * non-null one, which saves and subscription changes fall back to.
 */
class UserActionsSourceObserver {
    val sourceFlow: MutableStateFlow<UserActionEventSource?> = MutableStateFlow(null)

    var lastSource: UserActionEventSource? = null
}
