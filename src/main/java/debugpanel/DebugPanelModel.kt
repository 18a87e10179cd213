package debugpanel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * The debug panel's model: its tab models run in [scope], which ends when the panel's ViewModel is
 * cleared.
 */
class DebugPanelModel(val scope: CoroutineScope) {

    fun cancelScope() = scope.cancel()
}
