/*
 * Holds a request's URL, id and HTTP code, each nullable; EMPTY sets all three to null.
 */
package app.network.api

data class RequestInfo(
    val url: String?,
    val requestId: String?,
    val httpCode: Int?
) {

    companion object {
        val EMPTY = RequestInfo(null, null, null)
    }
}
