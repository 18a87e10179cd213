package navbar

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Told when Home is tapped while it is already the selected tab.
 */
class NavbarObserver {
    val trigger = MutableSharedFlow<Unit>()
}
