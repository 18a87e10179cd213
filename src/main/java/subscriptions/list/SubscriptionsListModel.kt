/*
 * Keeps a paged, searchable list of businesses with their subscription state, and turns user
 * actions into loader calls, analytics events, navigation and one-off search commands. Three
 * coroutines started at construction drive it: one loads the first page, one refreshes the loader
 * on each database change, and one renders every loader state into view items. renderLoadState is
 * the single place that builds the list. It filters by the current query and appends at most one
 * status row. Search typing is debounced and re-renders the last loader state rather than
 * reloading.
 */
package subscriptions.list

import app.businesses.BusinessesListData
import app.feed.SubscriptionsCacheHelper
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.network.api.error.ContentUnavailableException
import com.yandex.rhythm.selfpage.mvi.BusinessConfig
import com.yandex.rhythm.selfpage.mvi.OpenId
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsUserActionEventSource
import db.DbComplicatedChangeObserver
import errors.ErrorReporter
import items.BusinessItem
import items.ListItem
import items.EmptyItem
import items.ErrorItem
import items.LoadingItem
import items.NetworkErrorItem
import items.NoResultsItem
import subscription.ItemAnnotation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.feed.model.ItemsLoader
import app.mvi.BaseMviModel
import app.navigation2.NavigationAction
import app.navigation2.NavigationController
import app.network.call.reportError
import app.screen.destination.Destination
import screen.ScreenReporter

/**
 * Delegating ScreenReporter and NavigationController makes reportEvent, navigateTo and addCallback
 * callable directly on this model.
 */
class SubscriptionsListModel(
    private val loader: ItemsLoader<BusinessesListData>,
    private val subscriptionsCacheHelper: SubscriptionsCacheHelper,
    private val dbComplicatedChangeObserver: DbComplicatedChangeObserver,
    private val eventData: EventData,
    scope: CoroutineScope,
    private val errorReporter: ErrorReporter,
    screenReporter: ScreenReporter,
    private val navigator: NavigationController
) : BaseMviModel<SubscriptionsListViewState, SubscriptionsListAction, SearchAction>(
    defaultViewState = SubscriptionsListViewState(),
    scope = scope
),
    ScreenReporter by screenReporter,
    NavigationController by navigator {

    /**
     * Holds the pending debounced search, so each new keystroke can cancel the previous one before
     * it renders or reports.
     */
    private var searchJob: Job? = null

    /**
     * Written in handleAction and read inside launched coroutines, which may run on other threads
     * depending on the scope.
     */
    @Volatile
    private var currentQuery: String = ""

    init {
        // The opened event is reported before any load starts.
        reportOpenedEvent()
        scope.launch {
            // The first page is requested with flag false; LoadMore passes true for later pages.
            loader.loadPage(30, false)
        }

        scope.launch {
            // Every emission triggers a full refresh, with no coalescing of bursts.
            dbComplicatedChangeObserver.changes
                .collect {
                    loader.refresh()
                }
        }

        scope.launch {
            loader.state
                .collect {
                    renderLoadState(it)
                }
        }
    }

    override fun handleAction(action: SubscriptionsListAction) {
        when (action) {
            is SubscriptionsListAction.SubscriptionsSwitchClick -> {
                scope.launch {
                    subscriptionsCacheHelper.handleAction(action.businessId, null, eventData) { exception ->
                        errorReporter.reporter.reportError(
                            "business_subscribe",
                            "user_profile",
                            exception,
                            mapOf(BUSINESS_ID to action.businessId)
                        )
                    }
                }
            }
            is SubscriptionsListAction.SubscriptionClick -> {
                reportBusinessClickedEvent()
                navigateTo(
                    BusinessConfig(
                        openId = OpenId.BusinessPublicId(action.publicId),
                        eventData = eventData,
                        source = SubscriptionsUserActionEventSource
                    )
                )
            }
            is SubscriptionsListAction.ScrolledTill -> {
                val viewState = state.getFlow().value
                // The next page is asked for once the first visible row is within a page of the
                // end, and only while no load runs.
                if (viewState.hasNextPage && !viewState.isLoading && action.position >= viewState.items.size - PAGE_SIZE) {
                    // With 45 items (a trailing status row counts too) and PAGE_SIZE 30, any
                    // position of 15 or more starts a load.
                    handleAction(SubscriptionsListAction.LoadMore)
                }
            }
            SubscriptionsListAction.LoadMore -> {
                scope.launch {
                    // The page size literal equals PAGE_SIZE, which the scroll check relies on.
                    loader.loadPage(30, true)
                }
            }
            SubscriptionsListAction.PullToRefresh -> {
                scope.launch {
                    loader.refresh()
                }
            }
            is SubscriptionsListAction.SubscriptionStatusChange -> {
                // Only the annotation changes here, while subscribed stays as loaded; the next
                // renderLoadState rebuilds items from loader data and replaces this annotation.
                updateState {
                    copy(
                        items = items.map { item ->
                            if (item is BusinessItem && item.businessId == action.businessId) {
                                item.copy(annotation = action.annotation)
                            } else {
                                item
                            }
                        }
                    )
                }
            }
            SubscriptionsListAction.FeedClick -> {
                reportEvent("navigate_feed", emptyArray(), null)
                addCallback(NavigationAction.NavigateTabAction(Destination.HomeDestination))
            }
            SubscriptionsListAction.BackClick -> {
                addCallback(NavigationAction.BackAction)
            }
            is SubscriptionsListAction.SearchInputChange -> {
                val input = action.input
                // currentQuery is set at once, so a loader emission arriving during the debounce
                // already filters by the new text.
                currentQuery = input
                searchJob?.cancel()
                // Debounce typing before re-filtering and reporting the query
                searchJob = scope.launch {
                    delay(QUERY_DEBOUNCE_MS)
                    // Re-renders the last loader result with the new query and loads nothing. A
                    // blank query still re-renders, so clearing the field shows every business,
                    // but it is not reported.
                    renderLoadState(loader.currentState)
                    if (input.isNotBlank()) {
                        reportEvent("submit", arrayOf("search")) {
                            put(input, "query")
                        }
                    }
                }
            }
            SubscriptionsListAction.SearchInputDoneButtonClick -> {
                reportEvent("clicked", arrayOf("search", "done")) {
                    // currentQuery may be newer than the last debounced render if Done is pressed
                    // within the delay.
                    put(currentQuery, "query")
                }
                sendEvent(SearchAction.ClearSearchInputFocus.INSTANCE)
            }
            SubscriptionsListAction.SearchClearInputButtonClick -> {
                sendEvent(SearchAction.ClearSearchInputText.INSTANCE)
            }
        }
    }

    private fun renderLoadState(loadState: ItemsLoader.LoadResult<BusinessesListData>) {
        val businesses = loadState.data.businesses.values
        val isLoadError = loadState.failure != null
        val query = currentQuery
        val isContentUnavailable = loadState.failure is ContentUnavailableException

        val items = businesses
            .filter {
                // An empty query matches every business, because contains with an empty string is
                // true.
                it.displayName.contains(query, ignoreCase = true)
                        || it.publicId.contains(query, ignoreCase = true)
            }
            .map {
                val annotation =
                    if (it.subscribed) ItemAnnotation.SUBSCRIBED else ItemAnnotation.UNSUBSCRIBED
                BusinessItem(
                    businessId = it.businessId,
                    displayName = it.displayName,
                    verified = it.verified,
                    avatarUrl = it.avatarUrl,
                    subscribed = it.subscribed,
                    annotation = annotation,
                    publicId = it.publicId
                )
            }.toMutableList<ListItem>()

        // The checks run in order, so the first match wins. While loading, 0 matches show
        // LoadingItem and 5 matches show no row. ContentUnavailableException comes before the
        // generic failure check. EmptyItem means the loader returned no businesses. NoResultsItem
        // means the query filtered all of them out, for example 3 businesses and none matching
        // "abc".
        val error = when {
            loadState.loading -> {
                if (items.isEmpty()) LoadingItem else null
            }
            isContentUnavailable -> {
                ErrorItem
            }
            isLoadError -> {
                NetworkErrorItem
            }
            businesses.isEmpty() -> {
                EmptyItem
            }
            items.isEmpty() -> {
                NoResultsItem
            }
            else -> {
                null
            }
        }

        // The status row, if any, always goes after the business rows.
        error?.let(items::add)

        updateState {
            copy(
                items = items,
                isLoading = loadState.loading,
                isSearchAvailable = businesses.isNotEmpty(),
                hasNextPage = loadState.hasMore
            )
        }
    }

    private fun reportOpenedEvent() {
        reportEvent("opened", emptyArray(), null)
    }

    private fun reportBusinessClickedEvent() {
        reportEvent("clicked", arrayOf("business"), null)
    }

    companion object {
        /**
         * Key for the business id in subscription error reports.
         */
        private const val BUSINESS_ID = "business_id"
        /**
         * Milliseconds of quiet typing before a search re-renders.
         */
        private const val QUERY_DEBOUNCE_MS = 300L
        private const val PAGE_SIZE = 30
    }
}
