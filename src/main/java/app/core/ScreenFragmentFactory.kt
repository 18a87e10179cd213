/*
 * Builds the app's screen fragments from injected Providers instead of by reflection. The
 * FragmentManager passes a class name to instantiate, which compares it with the fully qualified
 * names of nineteen known fragment classes. On a match it returns the instance that class's
 * Provider gives. Any other name falls back to FragmentFactory's default construction. Supporting
 * another screen this way needs both a constructor Provider and a matching branch.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.yandex.rhythm.bottomsheet.MainDialogFragment
import com.yandex.rhythm.business.post.create.CreatePostFragment
import com.yandex.rhythm.business.post.draft.DraftsFragment
import com.yandex.rhythm.collections.CollectionsFragment
import com.yandex.rhythm.compose.ComposeFragment
import com.yandex.rhythm.core.start.StartNavigationWaitConditionFragment
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedFragment
import com.yandex.rhythm.feed.impl.main.MainFeedFragment
import com.yandex.rhythm.feed.impl.preview.PreviewFeedFragment
import com.yandex.rhythm.onboarding.update.presentation.UpdateFragment
import com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment
import com.yandex.rhythm.profile.business.BusinessProfileFragment
import com.yandex.rhythm.profile.user.UserProfileFragment
import com.yandex.rhythm.report.presentation.ReportFragment
import com.yandex.rhythm.search.SearchFragment
import com.yandex.rhythm.selfpage.BusinessFragment
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListFragment
import com.yandex.rhythm.feed.impl.FeedFragment
import app.business.search.BusinessSearchFragment

import javax.inject.Provider

/**
 * Each Provider is resolved only when its fragment class is requested, so this factory builds no
 * screen that is not asked for.
 */
internal class ScreenFragmentFactory(
    private val mainFeedFragment: Provider<MainFeedFragment>,
    private val businessFragment: Provider<BusinessFragment>,
    private val feedFragment: Provider<FeedFragment>,
    private val reportFragment: Provider<ReportFragment>,
    private val subscriptionsListFragment: Provider<SubscriptionsListFragment>,
    private val welcomeOnboardingFragment: Provider<WelcomeOnboardingFragment>,
    private val userProfileFragment: Provider<UserProfileFragment>,
    private val collectionsFragment: Provider<CollectionsFragment>,
    private val collectionsFeedFragment: Provider<CollectionsFeedFragment>,
    private val mainBottomSheetDialogFragment: Provider<MainDialogFragment>,
    private val searchFragment: Provider<SearchFragment>,
    private val updateFragment: Provider<UpdateFragment>,
    private val businessProfileFragment: Provider<BusinessProfileFragment>,
    private val createPostFragment: Provider<CreatePostFragment>,
    private val draftsFragment: Provider<DraftsFragment>,
    private val previewFeedFragment: Provider<PreviewFeedFragment>,
    private val businessSearchFragment: Provider<BusinessSearchFragment>,
    private val waitConditionFragment: Provider<StartNavigationWaitConditionFragment>,
    private val composeFragment: Provider<ComposeFragment>,
) : FragmentFactory() {
    /**
     * The FragmentManager calls this both for new fragments and when restoring fragments after
     * recreation, so every listed class must be buildable from its Provider alone; arguments are
     * set from the saved Bundle afterwards, not passed here. Unlisted names go to the superclass,
     * which uses the class's no-argument constructor via reflection.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
        // Keys are Class.name values, for example
        // "com.yandex.rhythm.feed.impl.main.MainFeedFragment", so renaming or moving a class keeps
        // the branch matching without editing a string.
        MainFeedFragment::class.java.name -> mainFeedFragment.get()
        // The when compares strings with equals in listed order, and since every key is a distinct
        // class name, at most one branch can match.
        BusinessFragment::class.java.name -> businessFragment.get()
        FeedFragment::class.java.name -> feedFragment.get()
        ReportFragment::class.java.name -> reportFragment.get()
        SubscriptionsListFragment::class.java.name -> subscriptionsListFragment.get()
        WelcomeOnboardingFragment::class.java.name -> welcomeOnboardingFragment.get()
        UserProfileFragment::class.java.name -> userProfileFragment.get()
        CollectionsFragment::class.java.name -> collectionsFragment.get()
        CollectionsFeedFragment::class.java.name -> collectionsFeedFragment.get()
        MainDialogFragment::class.java.name -> mainBottomSheetDialogFragment.get()
        SearchFragment::class.java.name -> searchFragment.get()
        UpdateFragment::class.java.name -> updateFragment.get()
        BusinessProfileFragment::class.java.name -> businessProfileFragment.get()
        CreatePostFragment::class.java.name -> createPostFragment.get()
        DraftsFragment::class.java.name -> draftsFragment.get()
        PreviewFeedFragment::class.java.name -> previewFeedFragment.get()
        BusinessSearchFragment::class.java.name -> businessSearchFragment.get()
        StartNavigationWaitConditionFragment::class.java.name -> waitConditionFragment.get()
        // Last known screen; any other className falls through to super.instantiate, which throws
        // Fragment.InstantiationException if that class can't be constructed.
        ComposeFragment::class.java.name -> composeFragment.get()
        else -> super.instantiate(classLoader, className)
    }
}
