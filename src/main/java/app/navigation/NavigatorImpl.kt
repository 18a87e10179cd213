/*
 * Turns navigation calls into NavigationAction values sent on a buffered channel. getResults
 * exposes that channel as a flow. navigateForResult suspends the caller until onResult supplies a
 * flow whose first value resumes it. The pending continuation and the job waiting on that flow are
 * shared state, guarded by this instance's monitor. At most one request is pending at a time.
 */
package app.navigation

import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.navigation2.NavigationResultSource
import app.screen.destination.Destination
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import android.os.Bundle
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NavigatorImpl(
    private val scope: CoroutineScope
) : NavigationController, NavigationResultSource {
    private val events = Channel<NavigationAction>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each action to only one collector, even if several collect it.
     */
    private val eventFlow = events.receiveAsFlow()

    override fun getResults(): Flow<NavigationAction> = eventFlow

    /**
     * The continuation of the outstanding navigateForResult call. The job beside it collects the
     * first result for that continuation.
     */
    private var pendingResult: CancellableContinuation<NavigationResult>? = null
    private var job: Job? = null

    override suspend fun <ND : NavigationData<NR>, NR : NavigationResult> navigateForResult(navigationData: ND): NR = coroutineScope {
        suspendCancellableCoroutine<NR> {
            // Clearing both on cancellation means a result arriving later finds no continuation to
            // resume.
            it.invokeOnCancellation {
                synchronized(this@NavigatorImpl) {
                    job?.cancel()
                    job = null
                    pendingResult = null
                }
            }
            // A newer request replaces the pending one, which is cancelled.
            synchronized(this@NavigatorImpl) {
                job?.cancel()
                // The earlier caller's suspension ends with CancellationException.
                pendingResult?.resumeWithException(CancellationException())
                @Suppress("UNCHECKED_CAST")
                pendingResult = it as CancellableContinuation<NavigationResult>
            }
            // Sent after registering the continuation, so a result produced for this destination
            // finds it pending.
            sendNavigationEvent(
                NavigationAction.NavigateToDestination(navigationData)
            )
        }
    }

    override fun onResult(resultFlow: Flow<out NavigationResult>) {
        synchronized(this) {
            // A result with no waiting request is ignored.
            if (pendingResult == null) return
            // A newer result flow replaces one still being awaited.
            job?.cancel()
            job = scope.launch {
                val value = resultFlow.first()
                synchronized(this@NavigatorImpl) {
                    // Re-read under the lock, so a request cancelled while the flow was awaited is
                    // not resumed.
                    pendingResult?.resume(value)
                    pendingResult = null
                    job = null
                }
            }
        }
    }

    override fun dismiss() {
        sendNavigationEvent(NavigationAction.DismissAction)
    }

    override fun show(tab: Destination, bundle: Bundle?, wipe: Boolean, animated: Boolean) {
        sendNavigationEvent(NavigationAction.NavigateTabAction(tab, bundle, wipe, animated))
    }

    override fun <ND : NavigationData<NR>, NR : NavigationResult> navigate(navigationData: ND, animated: Boolean) {
        // Unlike navigateTo, which uses the defaults false, false, true, this passes true as s and
        // forwards animated as p.
        navigateWith(navigationData, true, p = animated)
    }

    override fun <NR : NavigationResult> setResult(result: NR) {
        sendNavigationEvent(NavigationAction.ResultAction(result))
    }

    override fun clearBackStack() {
        sendNavigationEvent(NavigationAction.BackAction)
    }

    override fun <ND : NavigationData<NR>, NR : NavigationResult> navigateTo(navigationData: ND) {
        navigateWith(navigationData)
    }

    override fun addCallback(action: NavigationAction) = sendNavigationEvent(action)

    /**
     * Callers never suspend, since each send runs in its own coroutine launched on the scope, and
     * it only waits there when the buffer is full.
     */
    fun sendNavigationEvent(event: NavigationAction) {
        scope.launch { events.send(event) }
    }

    override fun <NR : NavigationResult> sendResult(result: NR) {
        sendNavigationEvent(NavigationAction.ForwardResultAction(result))
    }

    private fun navigateWith(
        navigationData: NavigationData<*>,
        s: Boolean = false,
        u: Boolean = false,
        p: Boolean = true
    ) {
        sendNavigationEvent(NavigationAction.NavigateToData(navigationData, s, u, p))
    }
}
