/*
 * Collects sloth results from a shared flow and maps each result type to one bouncer event on the
 * middleware's event mapper. The bouncer then idles, resets, reports errors to the host or
 * finishes. Only SlothSuccessResult finishes with an account, and it takes the phone number that
 * the command collector stored earlier. External URL results are opened in a browser and reported
 * before the bouncer goes idle. collect() runs until its coroutine is cancelled, because the
 * shared source never completes.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.sloth.toPassportAuthMode
import com.yandex.passport.internal.sloth.toUid
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.browser.openUrlInBrowser
import com.yandex.passport.sloth.SlothCloseResult
import com.yandex.passport.sloth.SlothErrorAction
import com.yandex.passport.sloth.SlothErrorResult
import com.yandex.passport.sloth.SlothEventError
import com.yandex.passport.sloth.SlothEventWithData
import com.yandex.passport.sloth.SlothExternalRedirectResult
import com.yandex.passport.sloth.SlothExternalUrlResult
import com.yandex.passport.sloth.SlothFinishAccountDeletion
import com.yandex.passport.sloth.SlothLoginResult
import com.yandex.passport.sloth.ErrorCode
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.SlothSuccessResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

internal class StartSlothResultCollectOn(
    private val source: MutableSharedFlow<SlothResult>,
    private val middleware: StartSlothMiddleware
) {
    suspend fun collect() {
        source.collect(
            StartSlothResultCollector(middleware)
        )
    }

    private class StartSlothResultCollector(
        private val middleware: StartSlothMiddleware
    ) : FlowCollector<SlothResult> {
        override suspend fun emit(value: SlothResult) {
            Logger.d { "New sloth result: $value" }
            with(middleware.eventMapper) {
                when (val result = value) {
                    // Close, account-deletion and login results return the bouncer to Idle instead of
                    // finishing it.
                    SlothCloseResult -> {
                        mutableEvents.emit(
                            BouncerEvent.Idle
                        )
                    }

                    SlothFinishAccountDeletion, is SlothLoginResult -> {
                        mutableEvents.emit(BouncerEvent.Idle)
                    }

                    // SlothEventError is matched as a single value, and it leads to a reset
                    // instead of an error report.
                    SlothEventError -> {
                        mutableEvents.emit(BouncerEvent.Reset)
                    }

                    is SlothErrorResult -> {
                        mutableEvents.emit(BouncerEvent.ReportToHostErrors(result.errors))
                    }

                    is SlothErrorAction -> {
                        // The single code is wrapped in a one-item list, so both error types
                        // report through the same ReportToHostErrors event.
                        mutableEvents.emit(BouncerEvent.ReportToHostErrors(listOf(ErrorCode(result.code))))
                    }

                    is SlothSuccessResult -> {
                        // phoneNumber is the value that StorePhoneNumber last saved, or the
                        // saver's prior value if no such command came. additionalActionResponse is
                        // always null on this path.
                        mutableEvents.emit(
                            BouncerEvent.FinishWithResult(
                                account = result.masterAccount as MasterAccount,
                                uid = result.uid.toUid(),
                                loginAction = result.loginAction.toPassportAuthMode(),
                                additionalActionResponse = null,
                                phoneNumber = additionalInfoSaver.phoneNumber
                            )
                        )
                    }

                    is SlothEventWithData -> {
                        mutableEvents.emit(BouncerEvent.Reset)
                    }

                    is SlothExternalUrlResult -> {
                        // The intent that openUrlInBrowser returns is reported together with the
                        // url, and then the bouncer goes idle instead of finishing.
                        val intent = openUrlInBrowser(context, result.url.urlString)
                        reportBrowserEvent(intent, result.url)
                        mutableEvents.emit(BouncerEvent.Idle)
                    }

                    is SlothExternalRedirectResult -> {
                        mutableEvents.emit(BouncerEvent.Reset)
                    }
                }
            }
            return
        }
    }
}
