package surface

import androidx.concurrent.futures.CallbackToFutureAdapter

/** A camera output surface that is closed once its users are done; closing completes [closeCompleter]. */
open class ClosableSurface {

    /** Guards [closeCompleter]. */
    @JvmField
    val lock = Any()

    @JvmField
    var closeCompleter: CallbackToFutureAdapter.Completer<Any?>? = null
}
