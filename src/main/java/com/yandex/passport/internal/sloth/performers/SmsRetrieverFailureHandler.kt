/*
 * Runs when the SMS result completes, normally or with a cause such as cancellation. It removes
 * the broadcast receiver in a coroutine launched from the performer's scope factory.
 */
package com.yandex.passport.internal.sloth.performers

import kotlinx.coroutines.launch

internal class SmsRetrieverFailureHandler(
    val performer: SmsRetrieverPerformer,
    val receiver: SmsRetrieverPerformer.SmsBroadcastReceiver
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Unregisters the receiver once the command has completed
        performer.coroutineScopes.createScope(true).launch {
            performer.smsRetrieverClient.unregisterReceiver(receiver)
        }
    }
}
