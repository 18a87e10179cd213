/*
 * Turns search-screen actions into events, analytics reports and state updates on top of
 * BaseMviModel, starting with two pages, posts then profiles. Typed input becomes the current
 * query and is debounced in a coroutine on the given scope, so results reach visible screens first
 * and all screens later. Other actions reuse that query for reports, scrolling and post clicks,
 * and report and navigation calls go to the injected ScreenReporter and NavigationController.
 */
package app.search

import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.business.ui.SubscriptionAction
import app.feed.collections.PostClickStateUpdate
import app.metrica.trackEventWithComponents
import app.mvi.BaseMviModel
import app.navigation2.NavigationController
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.search.SearchConfig
import screen.ScreenReporter
import utils.exhaustive

class SearchModel(
    scope: CoroutineScope,
    val eventData: EventData,
    screenReporter: ScreenReporter,
    searchConfig: SearchConfig,
    private val navigator: NavigationController
) : BaseMviModel<SearchViewState, SearchAction, SearchEvent>(
    defaultViewState = SearchViewState(
        pages = listOf(SearchItem.POSTS, SearchItem.PROFILES)
    ),
    scope = scope,
    eventBufferSize = 4
), ScreenReporter by screenReporter, NavigationController by navigator {

    /**
     * Holds the latest accepted input. It is written under the lock and read without it, and
     * starts as the configured initial query or empty.
     */
    @Volatile
    private var query = searchConfig.initialQuery ?: ""
    private var searchJob: Job? = null

    init {
        reportEvent("opened", emptyArray(), null)
    }

    override fun handleAction(action: SearchAction) {
        when (action) {
            is SearchAction.SearchInputChange -> {
                // The lock makes the check, the query write and the job swap one step, so two
                // inputs can't both pass or leave two jobs running; return exits handleAction.
                synchronized(this) {
                    // Ignore input that is too long or unchanged
                    if (action.input.length > 120 || action.input == query) {
                        return
                    }

                    query = action.input
                    searchJob?.cancel()
                    // Example: if "cat" follows "ca" after 200 ms, the first job is cancelled in
                    // its 300 ms wait and only "cat" is searched. If the gap is 500 ms, "ca" has
                    // already reached visible screens, but its full search at 700 ms is cancelled.
                    searchJob = scope.launch {
                        // Debounce search input
                        delay(300)

                        sendEvent(SearchEvent.SearchContent(action.input, onlyVisibleScreens = true))
                        trackEventWithComponents("submit", emptyArray(), true) { put(action.input, "q") }
                        delay(400)

                        sendEvent(SearchEvent.SearchContent(action.input, onlyVisibleScreens = false))
                    }
                }
            }
            is SearchAction.SearchClearInputButtonClick -> {
                sendEvent(SearchEvent.ClearSearchInputText)
            }
            is SearchAction.SearchInputDoneButtonClick -> {
                // The query is stored before the debounce, so this can report text that has not
                // been searched yet.
                reportEvent("clicked", arrayOf("done")) { put(query, "q") }
                sendEvent(SearchEvent.ClearSearchInputFocus)
            }
            is SearchAction.SearchInputFocusChange -> {
                reportEvent("changed", arrayOf("focus")) { put(action.hasFocus, "focus") }
            }
            SearchAction.PageStartScrolling -> {
                // Skips the debounce and sends the current query to every screen at once.
                sendEvent(SearchEvent.SearchContent(query, onlyVisibleScreens = false))
            }
            is SearchAction.GridPostClick -> {
                reportEvent("clicked", arrayOf("post"), null)

                updateStateDirect(
                    PostClickStateUpdate(
                        initialQuery = query,
                        navigator = this,
                        post = action.post
                    )
                )
            }
            is SearchAction.PageSelected -> {
                updateStateDirect(
                    SubscriptionAction(
                        initialQuery = action,
                        navigator = 4,
                        postListener = this
                    )
                )
            }
        }.exhaustive
    }
}
