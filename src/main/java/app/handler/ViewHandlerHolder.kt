package app.handler

import android.os.Handler

/**
 * Holds the handler a view posts its delayed actions to, so a callback can take them off again.
 */
interface ViewHandlerHolder {
    val handler: Handler
}
