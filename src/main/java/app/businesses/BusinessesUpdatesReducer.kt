/*
 * Applies change events to the loaded businesses list and exposes the shared flow the events
 * arrive on. On a BusinessesChanged event it reloads profiles only for ids already in the list and
 * replaces those entries, leaving the paging state untouched.
 */
package app.businesses

import app.feed.model.DataUpdater
import app.feed.model.DataUpdater.UpdatedData
import business.profile.BusinessProfileCacheHelper
import business.profile.CacheHelperHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class BusinessesUpdatesReducer(
    private val updates: MutableSharedFlow<RepositoryContract>,
    private val businessesUpdaterHelper: CacheHelperHolder
) : DataUpdater<BusinessesListData, RepositoryContract> {
    override fun updates(): Flow<RepositoryContract> = updates

    override fun update(
        data: BusinessesListData,
        update: RepositoryContract,
        callCheckRefresh: Boolean
    ): UpdatedData<BusinessesListData> {

        return when (update) {
            is BusinessesChanged -> {
                val idsChanged = update.ids
                val oldBusinesses = data.businesses

                val oldIds = oldBusinesses.keys
                // Ids not yet loaded are ignored: with loaded {a, b, c} and event [b, d], only b
                // is reloaded.
                val actuallyUpdatedIds = oldIds.intersect(idsChanged)

                // перезагружаем только те бизнесы, которые уже есть в списке
                val updatedBusinesses = if (actuallyUpdatedIds.isNotEmpty()) {
                    val updateInfo =
                        BusinessProfileCacheHelper.loadProfilesByIds(
                            businessesUpdaterHelper.businessProfileCacheHelper,
                            actuallyUpdatedIds.toList()
                        )

                    val updatedBusinesses = oldBusinesses.toMutableMap()

                    // putAll on an existing key keeps its place in the map, so list order is
                    // preserved; an id the lookup returns nothing for keeps its old profile.
                    updatedBusinesses.putAll(updateInfo.associateBy { it.businessId })
                    updatedBusinesses
                } else {
                    // Nothing to reload, so the old map is reused as is.
                    oldBusinesses
                }
                val updatedData = BusinessesListData(
                    businesses = updatedBusinesses,
                    nextLink = data.nextLink
                )

                UpdatedData(updatedData)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
