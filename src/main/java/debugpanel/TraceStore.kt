/*
 * Keeps HTTP request traces in a mutable linked list, where each Trace records one request and its
 * response.
 */
package debugpanel

import java.util.LinkedList

class TraceStore {
    val traces = LinkedList<Trace>()


    /**
     * Every field except the numeric code is stored as plain text, including time.
     */
    data class Trace(
        val time: String,
        val url: String,
        val method: String,
        val code: Int,
        val requestId: String,
        val spanId: String,
        val traceId: String,
        val headers: String,
        val requestBody: String,
        val responseBody: String,
    )
}
