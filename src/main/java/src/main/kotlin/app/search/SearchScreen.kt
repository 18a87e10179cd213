/*
 * Drives the search UI from SearchViewState and turns SearchEvents into view changes. Construction
 * wires the input listener, the app bar padding and a receiver for "post_clicked" results from
 * child fragments, and each of these sends actions back through dispatchAction. The first render
 * sets the input limits and the tabbed pager. SearchContent events pass the query straight to
 * child page fragments rather than through view state.
 */
package app.search

import app.appbar.AppBarFadeListener
import app.loading.MviView
import app.mvi.BaseMviView
import app.ui.KeyboardUtils
import app.ui2.ViewBinder
import app.ui2.setTabHorizontalMargins
import app.util.doOnReceive
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.tabs.TabLayoutMediator
import com.yandex.rhythm.search.SearchConfig
import com.yandex.rhythm.search.SearchFragment
import kotlin.math.max
import viewbinding.TabbedPagerBinding

internal class SearchScreen(
        scope: LifecycleCoroutineScope,
        rootView: View,
        private val pagerAdapter: SearchPagerAdapter,
        private val fragment: SearchFragment,
        private val config: SearchConfig,
) : BaseMviView<SearchAction, SearchEvent, SearchViewState>(R.layout.rhythm_search_content_layout, scope) {

    private val binding = TabbedPagerBinding.bind(rootView)

    /**
     * Set by the first render, so input and pager are set up once and later view states, even with
     * other pages, change nothing.
     */
    private var bound = false

    init {
        val listener = SearchInputListener(this)

        binding.searchInput.apply {
            config.initialQuery?.let { setQuery(it) }

            setListener(listener)
        }

        ViewBinder.bind(AppBarPaddingApplier(binding.appBar, binding.appBar.paddingTop), binding.appBar)
        subscribeToPostSelection()
    }

    override fun render(viewState: SearchViewState) {
        if (!bound) {
            bindSearchInput(binding, viewState)
            bindPager(binding, viewState)

            bound = true
        }
    }

    private fun subscribeToPostSelection() {
        val resultKey = "post_clicked"
        // Listens on the child fragment manager, the same one whose fragments receive queries in
        // onViewEvent.
        fragment.doOnReceive(resultKey, fragmentManager = fragment.childFragmentManager, onReceive = PostClickReceiver(this))
    }

    override fun onViewEvent(event: SearchEvent) {
        when (event) {
            SearchEvent.ClearSearchInputFocus -> binding.searchInput.run {
                clearFocus()
                KeyboardUtils.hideKeyboard(context, this)
            }
            SearchEvent.ClearSearchInputText -> binding.searchInput.setText("")
            is SearchEvent.SearchContent -> {
                // Only pages that are MviView receive the query; with onlyVisibleScreens set,
                // pages that are not resumed (not the shown page) are skipped.
                val lastResults = fragment.childFragmentManager.fragments
                lastResults.forEach { f ->
                    if (f is MviView && (!event.onlyVisibleScreens || f.isResumed))
                        f.onQuery(event.query)
                }
            }
        }
    }

    private fun bindSearchInput(binding: TabbedPagerBinding, viewState: SearchViewState) {
        binding.searchInput.apply {
            setMaxLength(viewState.maxQueryLength)
            setHint(viewState.searchHintResId)
        }
    }

    private fun bindPager(binding: TabbedPagerBinding, viewState: SearchViewState) {
        binding.pager.apply {
            // Swiping is off, so pages change only through the tabs or setCurrentItem.
            isUserInputEnabled = false
            // The pages live in an inner RecyclerView, which draws the overscroll glow
            getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER

            adapter = pagerAdapter.apply { items = viewState.pages }
            // One page on each side of the current one stays created offscreen.
            offscreenPageLimit = 1
            // indexOf gives -1 for a missing page, so max falls back to currentItem. With pages
            // [PROFILES, POSTS] and POST mode, max(1, 0) = 1.
            val pageIndex = when (config.initialSearchType) {

                SearchMode.POST ->
                    max(viewState.pages.indexOf(SearchItem.POSTS), currentItem)

                SearchMode.BUSINESS ->
                    max(viewState.pages.indexOf(SearchItem.PROFILES), currentItem)

                else -> currentItem
            }
            setCurrentItem(pageIndex)
            // Registered after the initial selection, so that jump is made before this callback
            // listens.
            registerOnPageChangeCallback(PageSelectedCallback(this@SearchScreen))
        }

        // Tabs, tab margins and the app bar listeners are set up only for more than one page. With
        // a single page the container is hidden.
        if (viewState.pages.size > 1) {
            TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                tab.setText(pagerAdapter.items[position].titleResId)
            }.attach()

            binding.tabs.setTabHorizontalMargins()

            with(binding.appBar) {
                addOnOffsetChangedListener(AppBarFadeListener(binding.container))
                addOnOffsetChangedListener(SearchAppBarListener(binding))
            }
            binding.container.visibility = View.VISIBLE
        } else {
            binding.container.visibility = View.GONE
        }
    }
}
