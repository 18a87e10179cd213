package app.feed.model

/**
 * Chunk of loaded data together with the request it came from
 *
 * @property hasMore whether more data can be loaded
 * @property data loaded content, may be null if there is no content
 * @property request request data
 */
data class DataChunk<Data : ContentResult>(
    val hasMore: Boolean,
    val data: Data?,
    val request: RequestData?
)
