/*
 * Turns a navigation-data object into the screen that opens it. configToScreen maps each concrete
 * data class to a NavigationStarter. resolve looks up the runtime class of the given data and asks
 * that starter to create the NavigationScreen from the same data. Lookup is by exact class, so a
 * parent or subclass of a listed class has no entry of its own. The map is built once per
 * instance, and resolve keeps no other state.
 */
package app.navigation

import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.business.post.create.CreatePostFragmentConfig
import com.yandex.rhythm.business.post.draft.DraftsFragmentConfig
import com.yandex.rhythm.business.product.create.CreatingProductFragmentConfig
import com.yandex.rhythm.collections.post.create.CreatingCollectionFragmentConfig
import com.yandex.rhythm.collections.post.product.add.AddingProductPostFragmentConfig
import com.yandex.rhythm.collections.post.product.create.CreatingProductPostFragmentConfig
import com.yandex.rhythm.collections.post.save.SavingPostFragmentConfig
import com.yandex.rhythm.core.start.StartNavigationWaitConditionConfig
import com.yandex.rhythm.debug.panel.DebugPanelConfig
import com.yandex.rhythm.dialog.core.ButtonActionsFragmentConfig
import com.yandex.rhythm.dialog.core.TextInputFragmentConfig
import com.yandex.rhythm.feed.impl.collections.CollectionsFeedConfig
import com.yandex.rhythm.feed.impl.preview.PreviewFeedConfig
import com.yandex.rhythm.feed.impl.products.PostProductsFragmentConfig
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.onboarding.about.presentation.model.ApplicationAboutConfig
import com.yandex.rhythm.onboarding.update.navigation.UpdateNavigationData
import com.yandex.rhythm.onboarding.welcome.presentation.model.WelcomeOnboardingNavigationData
import com.yandex.rhythm.profile.business.BusinessProfileFragmentConfig
import com.yandex.rhythm.report.api.navigation.ReportConfig
import com.yandex.rhythm.selfpage.mvi.BusinessConfig
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListConfig

import kotlin.reflect.KClass

import app.navigation2.CodeDestination
import app.navigation2.NavigationStarter
import app.navigation2.ExtraDestination
import app.navigation2.NavigationScreen
import app.navigation2.RouteDestination

/**
 * Fulfils NavigationHelper with a fixed table, so resolving data is one map lookup and adding a
 * screen means adding a pair to configToScreen.
 */
class NavigationConfigMap : NavigationHelper {

    /**
     * Keys must be distinct: with a repeated key, mapOf silently keeps the last pair. Both
     * CreatePostFragmentConfig subtypes are listed separately and share one destination.
     * CodeDestination takes a resource id and RouteDestination takes a route name.
     * ExtraDestination takes an id plus hasResult, which is false only for
     * SavingPostFragmentConfig.
     */
    private val configToScreen: Map<KClass<*>, NavigationStarter> = mapOf(
        ReportConfig::class to CodeDestination(R.id.report_navigation),
        CollectionsFeedConfig::class to CodeDestination(R.id.collections_navigation),
        BusinessConfig::class to CodeDestination(R.id.business_navigation),
        SubscriptionsListConfig::class to CodeDestination(R.id.subscriptions_list_navigation),
        CreatePostFragmentConfig.NewPost::class to CodeDestination(R.id.creating_post_navigation),
        CreatePostFragmentConfig.EditPost::class to CodeDestination(R.id.creating_post_navigation),
        DraftsFragmentConfig::class to CodeDestination(R.id.draft_feed_navigation),
        PreviewFeedConfig::class to CodeDestination(R.id.preview_feed_navigation),
        UpdateNavigationData::class to CodeDestination(R.id.apk_update_navigation),
        WelcomeOnboardingNavigationData::class to CodeDestination(R.id.onboarding_navigation),
        DebugPanelConfig::class to RouteDestination("DebugPanelScreen"),
        StartNavigationWaitConditionConfig::class to CodeDestination(R.id.start_screen_navigation),
        BusinessProfileFragmentConfig::class to CodeDestination(R.id.business_profile_destination),

        SavingPostFragmentConfig::class to ExtraDestination(
            codeDestination = R.id.saved_posts_navigation,
            hasResult = false
        ),
        CreatingCollectionFragmentConfig::class to ExtraDestination(
            codeDestination = R.id.new_collection_navigation,
            hasResult = true
        ),
        TextInputFragmentConfig::class to ExtraDestination(
            codeDestination = R.id.update_collection_navigation,
            hasResult = true
        ),
        ButtonActionsFragmentConfig::class to ExtraDestination(
            codeDestination = R.id.bottom_menu_navigation,
            hasResult = true
        ),
        PostProductsFragmentConfig::class to ExtraDestination(
            codeDestination = R.id.post_products_navigation,
            hasResult = true
        ),
        AlertFragmentConfig::class to ExtraDestination(
            codeDestination = R.id.alert_navigation,
            hasResult = true
        ),
        CreatingProductPostFragmentConfig::class to ExtraDestination(
            codeDestination = R.id.to_product_post_create_navigation,
            hasResult = true
        ),
        AddingProductPostFragmentConfig::class to ExtraDestination(
            codeDestination = R.id.to_product_post_add_navigation,
            hasResult = true
        ),
        CreatingProductFragmentConfig::class to ExtraDestination(
            codeDestination = R.id.to_product_create_navigation,
            hasResult = true
        ),

        ApplicationAboutConfig::class to RouteDestination("ApplicationAboutScreen"),
    )

    /**
     * Chooses the destination by the concrete class of navigationData rather than its declared
     * type. It then passes the same data to create, so the starter can build the screen with its
     * arguments. For example, a CreatePostFragmentConfig.EditPost instance finds its own EditPost
     * entry and lands on creating_post_navigation, the same id NewPost uses.
     */
    override fun resolve(
        navigationData: NavigationData<*>
    ): NavigationScreen {
        // getValue throws NoSuchElementException when the class has no entry, so data of an
        // unlisted type fails here instead of falling back to some screen. KClass keys compare by
        // exact class, which is why every subtype that can be passed in needs its own pair.
        return configToScreen.getValue(navigationData::class).create(navigationData)
    }
}
