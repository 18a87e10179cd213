package business.profile2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.yandex.rhythm.feed.impl.FeedFragment
import com.yandex.rhythm.feed.impl.FeedFragmentConfig
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.profile.business.BusinessProfileFragment
import app.navigation2.toBundle
import javax.inject.Provider

internal class BusinessPostsPagerAdapter(
    private val fragment: BusinessProfileFragment,
    private val feedFragment: Provider<FeedFragment>,
    private val eventData: EventData,
) : FragmentStateAdapter(
    fragment.childFragmentManager,
    fragment.viewLifecycleOwner.lifecycle,
) {
    /**
     * Must be set before the adapter is attached; itemCount and createFragment both index into
     * this list.
     */
    var businessTabs: List<ProfileFeedTab> = emptyList()
    override fun createFragment(position: Int): Fragment {
        // A fresh feed fragment per page from the provider, since the state adapter owns and
        // recreates pages itself.
        return feedFragment.get().apply {
            val businessTab = businessTabs[position]
            val feedMode = FeedMode.BusinessPosts(businessTab.publicId, businessTab.feedFilters, false)
            // Category tags analytics with the tab, e.g. "published_posts".
            val config = FeedFragmentConfig(feedMode, eventData.withCategory(businessTab.categoryForMetrica))
            arguments = config.toBundle()
        }
    }

    override fun getItemCount() = businessTabs.size
}
