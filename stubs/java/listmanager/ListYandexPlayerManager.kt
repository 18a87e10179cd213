// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package listmanager

import android.app.Activity
import impl.ListPlayerManagerImpl
import logging.ListYandexPlayerLogger

/** Formats "method: message" lines for the list player logger. */
class PlayerLogger(val logger: ListYandexPlayerLogger) {
    fun log(tag: String, method: String, message: String) {
        logger.log(tag, "$method: $message")
    }
}

/** The app-facing manager: binds the list player to an activity and releases it. */
class ListYandexPlayerManager(val manager: ListPlayerManagerImpl) {
    var activity: Activity? = null
        private set
    var testIdsProvider: Any? = null
        private set

    fun attach(activity: Activity) {
        this.activity = activity
        manager.attached = true
    }

    fun release() {
        activity = null
        manager.release()
    }

    fun setTestIdsProvider(provider: Any) {
        testIdsProvider = provider
    }
}
