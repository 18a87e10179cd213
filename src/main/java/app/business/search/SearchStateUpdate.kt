/*
 * A reducer that turns business profiles plus loading and error flags into list rows for
 * BusinessSearchState. Invoking it also writes the businesses and the refresh flag back to the
 * model, so it changes the model as well as returning a copied state. The rows are one business
 * item per profile, an optional leading header, and at most one trailing status row.
 */
package app.business.search

import com.yandex.rhythm.network.api.error.ContentUnavailableException
import items.BusinessItem
import items.EmptyItem
import items.ErrorItem
import items.HeaderItem
import items.ListItem
import items.LoadingItem
import items.NetworkErrorItem
import pkg.business.BusinessProfileEntity

class SearchStateUpdate(
    private val model: BusinessSearchModel,
    private val items: List<BusinessProfileEntity>,
    private val showHeader: Boolean,
    private val isLoading: Boolean,
    private val error: Throwable?
) : Function1<BusinessSearchState, BusinessSearchState> {
    override fun invoke(state: BusinessSearchState): BusinessSearchState {
        model.businesses = items
        // Refreshing means a reload while the header is shown.
        model.isRefreshing = showHeader && isLoading
        val hasError = error != null
        val contentUnavailable = error is ContentUnavailableException

        val businessItems = items.map { business ->
            val name = business.displayName
            val verified = business.verified
            val avatar = business.avatarUrl
            val subscribed = business.subscribed
            BusinessItem(
                business.businessId,
                name,
                verified,
                avatar,
                subscribed,
                model.feedConditionsResolver.subscriptionState(business.businessId, subscribed),
                business.publicId
            )
        }

        val result: MutableList<ListItem> = businessItems.toMutableList()

        // Loading outranks errors. For example, loading with three businesses adds no status row,
        // while loading with none adds LoadingItem. ContentUnavailableException gives ErrorItem
        // ahead of the generic NetworkErrorItem, and EmptyItem appears only with no items, no
        // error and no loading.
        val trailing: ListItem? = when {
            isLoading -> if (result.isEmpty()) LoadingItem else null
            contentUnavailable -> ErrorItem
            hasError -> NetworkErrorItem
            result.isEmpty() -> EmptyItem
            else -> null
        }

        // Checked before the status row is added, so the header only precedes actual business
        // items, never a lone status row.
        if (showHeader && result.isNotEmpty()) {
            result.add(0, HeaderItem)
        }

        if (trailing != null) {
            result.add(trailing)
        }

        return state.copy(result, isLoading)
    }
}
