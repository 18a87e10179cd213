/*
 * Waits for an SMS code. perform registers a local broadcast receiver for the SMS_CODE_RECEIVED
 * action, starts the SMS retriever, then suspends on a deferred that SmsReceivedCallback completes
 * when the broadcast arrives. When that deferred completes, SmsRetrieverFailureHandler unregisters
 * the receiver. The callback and handler reach the reporter, helper, scope factory and broadcast
 * manager through this performer's public fields.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.yandex.passport.common.coroutine.ActivityScopeFactory
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.smsretriever.SmsRetrieverHelper
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.data.SlothParams
import either.Either
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

internal class SmsRetrieverPerformer(
    val context: Context,
    val smsRetrieverHelper: SmsRetrieverHelper,
    val reporter: AuthAnalyticsReporter,
    val coroutineScopes: ActivityScopeFactory
) : CommandPerformer2<Unit> {

    /**
     * Created on first use and shared by the registration and the unregistration.
     */
    val smsRetrieverClient: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(context) }

    override suspend fun perform(params: SlothParams, function: Unit): Either<CommandFailure, CommandError> {
        // The deferred is a child of the calling coroutine's Job. Cancelling the caller therefore
        // cancels the wait and still runs the completion handler.
        val deferredResult = CompletableDeferred<Either<CommandFailure, CommandError>>(coroutineContext[Job])
        val smsCallback = SmsReceivedCallback(this@SmsRetrieverPerformer, deferredResult)
        val broadcastReceiver = SmsBroadcastReceiver(smsCallback)
        // Registration happens before the retriever starts, so a broadcast sent right after the
        // start can still be received.
        smsRetrieverClient.registerReceiver(broadcastReceiver, IntentFilter("com.yandex.passport.internal.SMS_CODE_RECEIVED"))
        smsRetrieverHelper.startSmsRetriever()
        deferredResult.invokeOnCompletion(SmsRetrieverFailureHandler(this@SmsRetrieverPerformer, broadcastReceiver))
        return deferredResult.await()
    }

    class SmsBroadcastReceiver(val callback: SmsReceivedCallback) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            callback()
        }
    }
}
