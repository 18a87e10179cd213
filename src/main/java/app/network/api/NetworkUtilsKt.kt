/*
 * Turns exceptions thrown by a suspending API call into failure results.
 */
package app.network.api

import com.yandex.rhythm.network.api.error.NetworkException
import com.yandex.rhythm.network.api.error.UnhandledNetworkException
import java.util.concurrent.CancellationException

suspend fun <T> safeApiCall(function: suspend () -> NetworkResult<T>): NetworkResult<T> {
    return try {
        function()
    } catch (e: CancellationException) {
        // Caught before Exception and rethrown, so coroutine cancellation propagates instead of
        // becoming a failure.
        throw e
    } catch (e: NetworkException) {
        NetworkResult.Failure(e)
    } catch (e: Exception) {
        // Any other error keeps the original as its cause but carries empty request details.
        NetworkResult.Failure(
            UnhandledNetworkException(
                message = "Failed to make api call because of ${e.message}",
                requestInfo = RequestInfo.EMPTY,
                cause = e
            )
        )
    }
}
