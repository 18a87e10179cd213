/*
 * When invoked, starts a coroutine in the given scope that sends CancelledResult to the bridge;
 * invoke returns at once, without waiting for the send.
 */
package com.yandex.passport.sloth.ui.webview

import com.yandex.passport.sloth.ui.SlothResult
import com.yandex.passport.sloth.ui.SlothSlabBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnErrorLaunchLambda(
    private val scope: CoroutineScope,
    private val processor: SlothSlabBridge
) : () -> Unit {
    override fun invoke(): Unit {
        scope.launch {
            processor.sendCommand(SlothResult.CancelledResult)
        }
    }
}
