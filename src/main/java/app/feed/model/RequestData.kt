package app.feed.model

/**
 * Request data
 */
data class RequestData(val requestId: String?, val url: String?)
