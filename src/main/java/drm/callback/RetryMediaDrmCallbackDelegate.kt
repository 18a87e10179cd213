/*
 * Wraps another LicenseProvider and passes every call through, retrying provisioning and key
 * requests when the proxy answers 429. Each such failure waits a growing delay with random jitter
 * before the next attempt, up to three retries; any other proxy error, and a 429 on the fourth
 * attempt, is rethrown.
 */
package drm.callback

import net.playerutils.Sleeper
import drm.DrmHttpClient
import ru.yandex.video.player.PlaybackException
import java.util.UUID
import kotlin.random.Random

class RetryMediaDrmCallbackDelegate(
    private val mediaDrmCallbackDelegate: LicenseProvider,
) : LicenseProvider {

    private val zhdun = Sleeper()

    override fun executeProvisionRequest(
        httpDataSourceDelegate: DrmHttpClient,
        defaultUrl: String,
        data: ByteArray,
        uuid: UUID
    ): ByteArray = executeWithRetry {
        mediaDrmCallbackDelegate.executeProvisionRequest(httpDataSourceDelegate,defaultUrl,data,uuid)
    }

    override fun setVsid(vsid: String) {
        mediaDrmCallbackDelegate.setVsid(vsid)
    }

    override fun executeKeyRequest(httpDataSourceDelegate: DrmHttpClient, defaultUrl: String, data: ByteArray, uuid: UUID): ByteArray {
        return executeWithRetry {
            mediaDrmCallbackDelegate.executeKeyRequest(httpDataSourceDelegate,defaultUrl,data,uuid)
        }
    }

    /**
     * The retry count rises through recursion, so at most four attempts are made in total.
     */
    private fun executeWithRetry(retry: Int = 0, function: () -> ByteArray): ByteArray {
        // Only ErrorDrmProxyConnection is caught; exceptions of other types pass straight to the
        // caller.
        try {
            return function()
        } catch (error: PlaybackException.DrmThrowable.ErrorDrmProxyConnection) {
            // Process 429 - too many requests.
            if (error.responseCode == 429 && retry < 3) {
                val nextRetry = retry + 1
                // Random jitter of -500..499 ms added to the back-off delay.
                val jitter = Random.nextInt(-500, 500)
                // For example, the second retry waits 3000 ms plus jitter, between 2500 and 3499
                // ms.
                val delay: Long = when (nextRetry) {
                    1 -> 1000L + jitter
                    2 -> 3000L + jitter
                    3 -> 7000L + jitter
                    else -> 0L
                }
                zhdun.sleep(delay)
                return executeWithRetry(retry = nextRetry, function = function)
            } else {
                throw error
            }
        }
    }

}
