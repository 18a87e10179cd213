package app.feed

import app.navigation2.NavigationController
import com.yandex.rhythm.metrica.api.EventData
import kotlinx.coroutines.CoroutineScope

/**
 * Navigator, analytics data and scope shared by post dialogs.
 */
class PostDialogDependencies(
    val navigator: NavigationController,
    val eventData: EventData,
    val scope: CoroutineScope
)
