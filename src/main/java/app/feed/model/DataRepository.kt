package app.feed.model

/**
 * Source of pages: loads up to limit items after the anchor.
 */
interface DataRepository<Anchor : PageAnchor, Data : ContentResult> {

    suspend fun load(anchor: Anchor, limit: Int): Result<DataChunk<Data>>
}
