/*
 * Forces a fresh network-type query on the provider's own scope and writes the result back into
 * the provider, falling back to an unknown type when the query fails.
 */
package network.type

import android.app.Application
import android.util.Log
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import ru.yandex.video.player.utils.network.NetworkType

class ForceNetworkTypeLoader(
    private val networkTypeProvider: NetworkTypeProvider,
    private val application: Application
) {

    suspend fun load(): NetworkType {
        return runCatching {
            networkTypeProvider.scope.async { networkTypeProvider.awaitNetworkType(application) }.await()
        }.getOrElse {
            // Rethrows if the caller itself was cancelled, so that cancellation is not turned into
            // an unknown result.
            currentCoroutineContext().ensureActive()
            Log.d(NetworkTypeProvider.LOG_TAG, it.stackTraceToString())
            NetworkType.NETWORK_TYPE_UNKNOWN
        }.also {
            networkTypeProvider.networkType = it
        }
    }
}
