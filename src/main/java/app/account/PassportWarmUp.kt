package app.account

import app.reporting.Reporter
import com.yandex.passport.api.KPassportApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PassportWarmUp(
    val passportApi: KPassportApi,
    ioDispatcher: CoroutineDispatcher,
    val authReporter: Reporter
) {
    /**
     * The handler reaches authReporter through this instance, which is set before any failure can
     * occur.
     */
    val scope = CoroutineScope(WarmUpExceptionHandler(this) + ioDispatcher)

    /**
     * Asks the login SDK for the current account once at start, off the main thread, so its
     * storage is open before the first screen needs it.
     */
    fun warmUp() {
        scope.launch { WarmUpCoroutine(this@PassportWarmUp)() }
    }
}
