// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package appinfo

import java.util.UUID

/**
 * Makes a video session id: random hex, the platform prefix and the current time in seconds,
 * joined by "x". The time provider is kept as given.
 */
class VsidGenerator(val timeProvider: Any?) {
    fun generate(prefix: String): String {
        val random = UUID.randomUUID().toString().replace("-", "")
        return "${random}x${prefix}x${System.currentTimeMillis() / 1000}"
    }
}
