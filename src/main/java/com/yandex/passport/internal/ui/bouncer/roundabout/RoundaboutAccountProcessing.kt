/*
 * Turns a roundabout UI state into list items, reports how many there are, and pushes them into
 * the adapter. process builds the items on the main dispatcher by invoking
 * RoundaboutAccountProcessingContinuation directly, sends a bind event carrying the item count,
 * then suspends inside the adapter submission until its commit callback runs.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.report.CountParam
import com.yandex.passport.internal.report.SafeBouncerEvent
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal class RoundaboutDependencies(
    val coroutineDispatchers: CoroutineComponent,
    val adapter: RoundaboutItemList,
    val reporter: AccountsReporter
) {

    suspend fun process(roundabout: BouncerUiState.Roundabout) = coroutineScope {
        val items = withContext(coroutineDispatchers.getMainDispatcher()) {
            @Suppress("UNCHECKED_CAST")
            RoundaboutAccountProcessingContinuation(roundabout, this@RoundaboutDependencies, null).invokeSuspend(Unit) as List<Any>
        }
        // The report is sent before submission, so the count is recorded even if the caller is
        // cancelled while waiting for the commit.
        reporter.reportVararg(SafeBouncerEvent.SafeBouncerRoundabout.SafeBouncerRoundaboutBind.event, CountParam(items))

        // Suspends until the adapter has committed the new list
        suspendCancellableCoroutine { continuation ->
            adapter.submitList(items.toList()) {
                // The adapter receives a new list made by toList(), not the list that was
                // reported.
                continuation.resume(Unit)
            }
        }
    }
}
