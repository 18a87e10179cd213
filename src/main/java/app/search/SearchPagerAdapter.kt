/*
 * Provides the search pager's pages as child fragments of the search fragment, tied to its view
 * lifecycle, so the fragment's view must exist when this adapter is built. Each page type gets a
 * fragment from its provider, with a bundle carrying the query fixed at construction. Typing later
 * does not change these arguments.
 */
package app.search

import androidx.fragment.app.Fragment
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.search.SearchConfig
import com.yandex.rhythm.search.SearchFragment
import com.yandex.rhythm.search.business.BusinessSearchFragmentConfig
import app.business.search.BusinessSearchFragment
import app.navigation2.toBundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import javax.inject.Provider

internal class SearchPagerAdapter(
    private val fragment: SearchFragment,
    private val feedFragmentProvider: Provider<FeedFragment>,
    private val businessSearchFragmentProvider: Provider<BusinessSearchFragment>,
    private val eventData: EventData,
    searchConfig: SearchConfig
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    /**
     * Must be set before the pager asks for pages; the count stays zero while this list is empty.
     */
    var items: List<SearchItem> = emptyList()
    private val query = searchConfig.initialQuery ?: ""

    /**
     * Posts pages get eventData with the category post_search, while profile pages get it
     * unchanged.
     */
    override fun createFragment(position: Int): Fragment = when (items[position]) {
        SearchItem.POSTS -> feedFragmentProvider.get().apply {
            arguments = FeedFragmentConfig(
                feedMode = FeedMode.SearchPosts(query = query),
                eventData = eventData.withCategory("post_search")
            ).toBundle()
        }
        SearchItem.PROFILES -> businessSearchFragmentProvider.get().apply {
            arguments = BusinessSearchFragmentConfig(
                eventData = eventData,
                initialQuery = query
            ).toBundle()
        }
    }

    override fun getItemCount(): Int = items.size
}
