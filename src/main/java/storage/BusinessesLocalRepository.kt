package storage

import app.businesses.BusinessesListData
import app.businesses.BusinessesLoadState
import app.feed.model.DataChunk
import app.feed.model.DataPreloader
import app.feed.model.DataRepository

/**
 * The device side of a businesses list. Lists of businesses (subscriptions) are not stored on the
 * device, only the profiles in them, so the cache offers no page and loading goes to the server.
 */
class BusinessesLocalRepository :
    DataRepository<BusinessesLoadState, BusinessesListData>,
    DataPreloader<BusinessesListData> {

    override suspend fun load(anchor: BusinessesLoadState, limit: Int): Result<DataChunk<BusinessesListData>> =
        Result.success(DataChunk(hasMore = false, data = null, request = null))

    /** The empty cache never satisfies the first screen. */
    override fun isSatisfied(data: BusinessesListData): Boolean = false

    override fun trim(data: BusinessesListData): BusinessesListData = data
}
