/*
 * Keeps RequestInfo per OkHttp Request in a synchronized map with weak keys, so an entry goes away
 * once its request is no longer reachable.
 */
package app.network.call

import app.network.api.RequestInfo
import okhttp3.Request
import java.util.Collections
import java.util.WeakHashMap

class RequestInfoStorage {
    val requestInfoMap = Collections.synchronizedMap(WeakHashMap<Request, RequestInfo>())

    fun getRequestInfo(request: Request): RequestInfo {
        // For a request with no stored entry, the result holds only its URL, with the two other
        // fields null, so callers never get a null RequestInfo.
        return requestInfoMap[request] ?: RequestInfo(request.url.toString(), null, null)
    }
}
