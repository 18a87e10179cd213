/*
 * Supplies the profile screen's pager pages, one per entry in tabs, and builds each page's
 * fragment on demand from the injected provider.
 */
package app.profile.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.navigation2.toBundle

import com.yandex.rhythm.collections.CollectionsFragment
import com.yandex.rhythm.collections.CollectionsFragmentConfig
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.profile.user.UserProfileFragment

import javax.inject.Provider

/**
 * Reads childFragmentManager and viewLifecycleOwner at construction, so it must be created while
 * the fragment's view exists.
 */
class UserProfilePagerAdapter(
    fragment: UserProfileFragment,
    private val collectionsFragmentProvider: Provider<CollectionsFragment>,
    private val eventData: EventData
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    /**
     * Empty by default, which gives zero pages until tabs is assigned.
     */
    var tabs: List<Tab> = emptyList()

    override fun createFragment(position: Int): Fragment {
        // Throws for a position outside tabs, and the exhaustive when needs a branch for every new
        // Tab.
        val tab = tabs[position]
        return when (tab) {
            Tab.Collections -> {
                collectionsFragmentProvider.get().apply {
                    arguments = CollectionsFragmentConfig(eventData).toBundle()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }

    sealed interface Tab {
        data object Collections : Tab
    }
}
