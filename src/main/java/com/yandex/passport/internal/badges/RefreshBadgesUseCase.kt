package com.yandex.passport.internal.badges

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest
import com.yandex.passport.internal.report.BadgesEvent
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.reporters.BadgesReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import usecase.UseCase

/**
 * Runs on the IO dispatcher, because it may touch storage and the network.
 */
internal class RefreshBadgesUseCase(
    coroutineDispatchers: CoroutineComponent,
    val badgesStorage: BadgesStorage,
    val request: GetBadgesSpecificationRequest,
    val badgesReporter: BadgesReporter
) : UseCase<Environment, Unit>(coroutineDispatchers.ioDispatcher) {

    override suspend fun execute(environment: Environment) {
        // Skips the request entirely while the cached config is current, so no event is reported
        // then.
        if (badgesStorage.isBadgesConfigUpToDate()) {
            return
        }
        val result = request.invoke(GetBadgesSpecificationRequest.Params(environment))
        val error = result.exceptionOrNull()
        // A failed request leaves the stored config untouched and reports the error with its
        // message.
        if (error != null) {
            badgesReporter.reportVararg(BadgesEvent.BadgesLoadConfigError.event, ThrowableParam(error), ThrowableMessageParam(error))
        } else {
            // getOrThrow cannot throw here, since the error was checked to be null above.
            badgesStorage.cacheBadgesConfig(result.getOrThrow().rawResult)
            badgesReporter.reportDefault(BadgesEvent.BadgesLoadConfigSuccess.event)
        }
    }
}

/**
 * Whether the cached config is less than a day old (IsBadgesConfigUpToDateCoroutine, on the IO
 * dispatcher); a stale one is reported as allowed to be refreshed.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun BadgesStorage.isBadgesConfigUpToDate(): Boolean =
    withContext(
        coroutineDispatchers.ioDispatcher,
        IsBadgesConfigUpToDateCoroutine(this, null) as suspend CoroutineScope.() -> Boolean
    )

/** Writes the config to the cache file and stamps the update time, on the IO dispatcher. */
private suspend fun BadgesStorage.cacheBadgesConfig(configJson: String) =
    withContext(coroutineDispatchers.ioDispatcher) {
        CacheBadgesConfig(this@cacheBadgesConfig, configJson).execute()
    }
