/*
 * Acts as an activity result callback that emits each result raw on one shared flow and as a
 * Result on another, in the host's coroutine scope. Its three untyped fields hold either those
 * flows and the host, or an entry list with two lists of created objects, depending on the
 * constructor. A Success outcome yields its account.
 */
package com.yandex.passport.internal.impl

import androidx.activity.result.ActivityResultCallback
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.exception.ActionForbiddenException
import com.yandex.passport.api.exception.LoginFailedException
import com.yandex.passport.api.exception.UnsupportedActionException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import model.SourceEntry

internal class ResultPairDispatcher : ActivityResultCallback<Any?> {
    /**
     * Untyped so both constructors can share the fields; each use casts back to the type its
     * constructor stored.
     */
    private var firstTarget: Any? = null
    private var secondTarget: Any? = null
    private var source: Any? = null

    constructor(
        rawFlow: MutableSharedFlow<*>,
        host: PassportUiApiImpl,
        resultFlow: MutableSharedFlow<*>
    ) {
        firstTarget = rawFlow
        source = host
        secondTarget = resultFlow
    }

    // Collects what each entry's two parts create into two parallel lists.
    constructor(entries: List<SourceEntry>) {
        source = entries
        // Both lists are presized to the entry count; index i in each belongs to entries[i], and
        // an empty entry list leaves both empty.
        firstTarget = ArrayList<Any?>(entries.size)
        secondTarget = ArrayList<Any?>(entries.size)
        for (i in entries.indices) {
            (firstTarget as MutableList<Any?>).add(entries[i].primary.create())
            // For each entry primary.create() runs before secondary.create(), so creations happen
            // in entry order, alternating between the two parts.
            val secondary = entries[i].secondary
            (secondTarget as MutableList<Any?>).add(secondary.create())
        }
    }

    override fun onActivityResult(result: Any?) {
        Logger.d { "Activity result $result" }
        // Requires the first constructor's layout: source must be the host and both targets shared
        // flows, or these casts throw.
        with(source as PassportUiApiImpl) {
            scope.launch {
                (firstTarget as MutableSharedFlow<Any?>).emit(result)
            }

            scope.launch {
                (secondTarget as MutableSharedFlow<Any?>).emit(
                    when (val outcome = result as LoginOutcome) {
                        LoginOutcome.Dismissed -> Result.failure(LoginFailedException())
                        is LoginOutcome.Failure -> Result.failure(outcome.throwable)
                        LoginOutcome.Aborted -> Result.failure(ActionForbiddenException())
                        is LoginOutcome.Success -> {
                            val value = outcome.account
                            // A Success without an account is reported as ActionForbiddenException
                            // rather than as a null success.
                            if (value != null) {
                                Result.success(value)
                            } else {
                                Result.failure(ActionForbiddenException())
                            }
                        }
                        is LoginOutcome.OpenUrlResult -> Result.failure(
                            UnsupportedActionException(
                                "OpenUrl"
                            )
                        )
                    }
                )
            }
        }
    }
}
