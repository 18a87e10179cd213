// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package logging

import android.util.Log

/** Writes list player log lines to logcat under the given tag. */
class ListYandexPlayerLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
