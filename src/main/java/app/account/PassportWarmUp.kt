package app.account

import app.reporting.Reporter
import com.yandex.passport.api.c_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class PassportWarmUp(
    val passportApi: c_2,
    ioDispatcher: CoroutineDispatcher,
    val authReporter: Reporter
) {
    /**
     * The handler reaches authReporter through this instance, which is set before any failure can
     * occur.
     */
    val scope = CoroutineScope(WarmUpExceptionHandler(this) + ioDispatcher)
}
