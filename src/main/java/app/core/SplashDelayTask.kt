/*
 * Suspends five seconds, then marks the splash keep-condition's timeout as reached. Cancelling the
 * task before then skips the mark.
 */
package app.core

import kotlinx.coroutines.delay
import lifecycle.SplashScreenKeepCondition

class SplashDelayTask(private val owner: SplashScreenKeepCondition) {

    suspend fun run() {
        delay(5000)
        owner.isTimeoutReached = true
    }

}
