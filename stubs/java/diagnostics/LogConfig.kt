// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package diagnostics

/** Whether the list player writes its own log lines. */
object LogConfig {
    @JvmStatic
    @Volatile
    var enabled: Boolean = false
}
