/*
 * Fetches the device id and uuid from AppMetrica startup params in a coroutine started at
 * construction, and falls back to the Android ID from Settings.Secure. The init loop makes up to
 * five requests on the main dispatcher, each turned into a suspend call by
 * StartupIdentifiersCallback. The first result carrying both ids completes the shared deferred. If
 * every attempt fails, the deferred gets Android ID identifiers. Callers either await the deferred
 * with a timeout or read it without suspending; both fall back to Android ID identifiers, whose
 * uuid is always null.
 */
package com.yandex.passport.common.analytics

import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.common.value.Uuid
import android.content.Context
import android.provider.Settings
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IParamsCallback
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger

/**
 * Асинхронно получает идентификаторы из метрики но может отдать синхронно прочитав данные из settings.Secure
 */
internal class AnalyticalIdentifiersProvider(
    private val applicationContext: Context,
    coroutineScopes: ActivityScopeFactory,
    private val coroutineDispatchers: CoroutineComponent
) {

    /**
     * Completed once by the init coroutine. If that coroutine is cancelled first, it stays
     * incomplete and readers use the fallback.
     */
    private val identifiers = CompletableDeferred<AnalyticalIdentifiers?>()

    init {
        val coroutineScope = coroutineScopes.createScope(true)
        coroutineScope.run {
            launch {
                // A null result, or one missing either id, counts as a failed attempt and leads to
                // another try after the delay.
                repeat(5) {
                    val received = withContext(coroutineDispatchers.getMainDispatcher()) {
                        // If AppMetrica never calls back, this attempt stays suspended; the
                        // caller's timeout does not cancel this loop.
                        suspendCancellableCoroutine<AnalyticalIdentifiers?> { cont ->
                            val callback = StartupIdentifiersCallback(cont)

                            AppMetricaYandex.requestStartupParams(
                                applicationContext,
                                callback,
                                listOf(IParamsCallback.APPMETRICA_DEVICE_ID, IParamsCallback.APPMETRICA_UUID)
                            )
                        }
                    }
                    // Only identifiers with both device id and uuid are accepted
                    val complete = received?.takeIf { it.deviceId != null && it.uuid != null }
                    if (complete != null) {
                        identifiers.complete(complete)
                        return@launch
                    }
                    delay(TimeUnit.MILLISECONDS.toMillis(AnalyticsConstants.sdkVersion))
                }
                // Reached only after five failed attempts, so later synchronous reads return these
                // stored identifiers instead of querying Settings.Secure again.
                identifiers.complete(getAndroidIdIdentifiers())
            }
        }
    }

    /**
     * Example: with timeoutMs = 500 and AppMetrica still retrying, this returns the Android ID
     * with uuid null; the init loop keeps running.
     */
    suspend fun getAnalyticalIdentifiersWithTimeout(timeoutMs: Long): AnalyticalIdentifiers {
        return withTimeoutOrNull(TimeUnit.MILLISECONDS.toMillis(timeoutMs)) {
            identifiers.await()
        } ?: getAndroidIdIdentifiers()
    }

    /**
     * Синхронно отдает идентификаторы из инициализации или прочитанные из settings.Secure
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getPrefetchedIdentifiers(): AnalyticalIdentifiers {
        // getCompleted throws on an incomplete deferred, so it is called only after isCompleted,
        // which keeps this call non-suspending.
        return (if (identifiers.isCompleted) identifiers.getCompleted() else null) ?: getAndroidIdIdentifiers()
    }

    private fun getAndroidIdIdentifiers(): AnalyticalIdentifiers {
        val deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // A null or blank ANDROID_ID gives a null deviceId; this source never supplies a uuid.
        return AnalyticalIdentifiers(
            deviceId = deviceId?.takeIf { it.isNotBlank() }?.let { DeviceId(it) },
            uuid = null
        )
    }

    /**
     * Resumes the pending request from AppMetrica's callbacks. Both callbacks check isActive
     * first, so a continuation that was cancelled or already resumed is not resumed again.
     */
    class StartupIdentifiersCallback(
        private val continuation: CancellableContinuation<AnalyticalIdentifiers?>
    ) : IParamsCallback {
        override fun onReceive(result: IParamsCallback.Result) {
            if (continuation.isActive) {
                val deviceId = result.deviceId
                val uuid = result.uuid

                Logger.d { "Metrica requestStartupIdentifiers onReceive, deviceId=${deviceId}, uuid=${uuid}" }

                // A non-null device id resumes with a result even if it is blank (mapped to null)
                // or the uuid is missing; the init loop rejects such incomplete results.
                if (deviceId != null) {
                    continuation.resume(
                        AnalyticalIdentifiers(
                            deviceId = deviceId.takeIf { it.isNotBlank() }?.let { DeviceId(it) },
                            uuid = uuid?.takeIf { it.isNotBlank() }?.let { Uuid(it) }
                        )
                    )
                } else {
                    Logger.e { "Metrica requestStartupIdentifiers: no device id got from metrica" }

                    continuation.resume(null)
                }
            }
        }

        override fun onRequestError(reason: IParamsCallback.Reason, result: IParamsCallback.Result) {
            Logger.e { "Metrica requestStartupIdentifiers onRequestError, reason=$reason" }

            // Resuming with null makes the loop treat this as a failed attempt and retry.
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
