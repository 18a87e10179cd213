/*
 * Holds the business search screen's state and loads its rows. updateQuery records the query,
 * cancels any running load and starts loadBusinesses. That shows popular businesses for a blank
 * query and search results otherwise, then pushes a state built by SearchStateUpdate. Construction
 * reports the opening, starts the first load and launches two collectors: one replaces a single
 * row when its subscription changes, the other reloads on business login or logout. View actions
 * arrive in handleAction, and screen reporting and navigation are delegated to the passed-in
 * objects.
 */
package app.business.search

import app.account.AccountManagerImpl
import app.feed.PostStateHolder
import app.feed.PostStateResolver
import app.feed.SubscriptionsCacheHelper
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import app.search.business.BusinessSearchLoader
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.search.SearchUserActionEventSource
import com.yandex.rhythm.search.business.BusinessSearchFragmentConfig
import com.yandex.rhythm.selfpage.mvi.BusinessConfig
import com.yandex.rhythm.selfpage.mvi.OpenId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pkg.business.BusinessProfileEntity
import screen.ScreenReporter
import errors.ErrorReporter
import logging.Logger

class BusinessSearchModel(
    val loader: BusinessSearchLoader,
    val subscriptionsCacheHelper: SubscriptionsCacheHelper,
    val subscriptionsObserver: PostStateHolder,
    val accountManager: AccountManagerImpl,
    val feedConditionsResolver: PostStateResolver,
    val errorReporter: ErrorReporter,
    val eventData: EventData,
    scope: CoroutineScope,
    private val screenReporter: ScreenReporter,
    config: BusinessSearchFragmentConfig,
    private val navigator: NavigationController,
) : BaseMviModel<BusinessSearchState, BusinessSearchAction, BusinessSearchEvent>(
    defaultViewState = BusinessSearchState(),
    scope = scope
), ScreenReporter by screenReporter, NavigationController by navigator {

    /**
     * The running load, kept so updateQuery can cancel it before starting the next one.
     */
    private var loadJob: Job? = null

    /**
     * Last requested query; it starts at the config's initial query, so the first load in init
     * must be forced past updateQuery's equality check.
     */
    @Volatile
    internal var query: String = config.initialQuery

    @Volatile
    internal var isRefreshing: Boolean = false

    /**
     * Cached popular list, null until the first blank-query load succeeds; loadPopularBusinesses
     * returns it unless a reload is forced.
     */
    @Volatile
    internal var popularBusinesses: List<BusinessProfileEntity>? = null

    /**
     * Rows currently shown; a failed load leaves it unchanged, so the error state still carries
     * the previous rows as its default items.
     */
    @Volatile
    internal var businesses: List<BusinessProfileEntity> = emptyList()

    init {
        reportEvent("opened")
        // Forced because query already equals the initial value and would otherwise return early.
        updateQuery(query, true)
        // Each collector runs in its own coroutine in the model's scope, alongside any load.
        scope.launch { ObserveUpdatesLambda(this@BusinessSearchModel).invoke() }
        scope.launch { ObserveErrorsLambda(this@BusinessSearchModel).invoke() }
    }

    internal suspend fun loadPopularBusinesses(forceReload: Boolean): Result<List<BusinessProfileEntity>> {
        val popularBusinesses = popularBusinesses
        // A second blank query without force returns the cached list with no loader call;
        // forceReload true always goes to the loader.
        if (forceReload == false && popularBusinesses != null) {
            return Result.success(popularBusinesses)
        }
        // A null query asks the loader for popular businesses, capped at 20; failures are logged
        // and returned unchanged, and loadBusinesses caches successes.
        return loader.load(query = null, limit = 20).onFailure {
            if (Logger.isEnabled()) {
                Logger.e("BusinessSearchModel", "Error loading popular businesses", it)
            }
        }
    }

    /**
     * Defaults read the current rows and refresh flag, so callers pass only what changes; error
     * defaults to null, which clears any shown error.
     */
    internal fun updateState(showHeader: Boolean = false, items: List<BusinessProfileEntity> = businesses, isLoading: Boolean = isRefreshing, error: Throwable? = null) {
        updateState(
            SearchStateUpdate(
                model = this,
                items = items,
                isLoading = isLoading,
                showHeader = showHeader,
                error = error
            )
        )
    }

    override fun handleAction(action: BusinessSearchAction) {
        when(action) {
            is BusinessSearchAction.SubscriptionsSwitchClick -> scope.launch { ViewActionLambda(this@BusinessSearchModel, action).invoke() }
            is BusinessSearchAction.ProfileClick -> {
                // Reports the click before opening the business page by its public id.
                reportEvent("clicked", arrayOf("business"))
                navigateTo(BusinessConfig(
                    openId = OpenId.BusinessPublicId(action.publicId),
                    eventData = eventData,
                    source = SearchUserActionEventSource
                ))
            }
            // Both refresh actions reload the current query with force, bypassing the popular
            // cache and the duplicate-query check.
            BusinessSearchAction.ErrorRefreshClick -> updateQuery(query, true)
            BusinessSearchAction.PullToRefresh -> updateQuery(query, true)
        }
    }

    /**
     * Synchronized so calls from the view, init and the login collector replace loadJob one at a
     * time.
     */
    @Synchronized
    fun updateQuery(query: String, force: Boolean) {
        // The same query without force is ignored; a repeated "cafe" keeps the current load or its
        // result.
        if (query == this.query && force == false) return
        this.query = query
        // Cancelling the previous load stops its result from overwriting rows for the new query.
        loadJob?.cancel()
        // Shows the header at once with the current rows while the new load starts.
        updateState(showHeader = true)
        loadJob = scope.launch {
            loadBusinesses(query, force)
        }
    }

    private suspend fun loadBusinesses(query: String, forceReload: Boolean) {
        updateState(isLoading = true)
        // Trimming happens before the branch: "  " loads popular businesses, while " cafe "
        // searches for "cafe".
        val queryText = query.trim()
        val result = if (queryText.isBlank()) {
            loadPopularBusinesses(forceReload).onSuccess {
                popularBusinesses = it
            }
        } else {
            loader.load(query = queryText, limit = 20)
        }
        // Cleared before either outcome, so later updateState calls that use the defaults do not
        // show loading.
        isRefreshing = false
        result.fold(
            onSuccess = {
                businesses = it
                updateState(items = businesses, isLoading = false)
            },
            onFailure = {
                updateState(showHeader = true, isLoading = false, error = it)
            }
        )
    }
}
