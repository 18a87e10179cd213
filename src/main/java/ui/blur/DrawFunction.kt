/*
 * Bundles several unrelated callbacks into one Function1 chosen by kind, with first and second as
 * captured values and p1 as the argument, each cast to the type its branch expects. Kind 0 draws
 * through a blur region, and kinds 1, 2 and 5 build new screen state. Kinds 3 and 4 edit views or
 * a media list, and any kind past 5 labels a search event. Branches that only act return Unit.
 */
package ui.blur

import android.graphics.Canvas
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import app.account.AccountDataWrapper
import analytics.EventBuilder
import app.ui.selfpage.SelfPageAction
import app.collection.post.AddingProductPostModel
import app.collections.util.canChangeVisibility
import app.feed.collections.CollectionsFeedModel
import app.feed.collections.CollectionsFeedState
import app.feed.collections.CollectionsFeedViewHolder
import app.feed.type.CollectionsRootFeedType
import flagvalues.ValueType as FlagValueSource
import app.post3.CategoryAction
import app.profile.ui.ProfileState
import app.profile.ui.UserProfilePagerAdapter
import app.profile.ui.UserProfilePresenter
import app.profile.ui.stats.StatisticItemFactory
import app.recyclerview.SelectableItem
import app.search.SearchModel as SearchInteractor
import app.search.SearchItem
import app.ui.listeners.BlurDrawCallback
import util.updateMargins
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.core.media.MediaItem
import debug.panel.settings.SwitchingFunction1
import content.WelcomeContent
import widgets.AccountItemsView
import onboarding.welcome2.WelcomeOnboardingModel
import onboarding.welcome2.WelcomeOnboardingViewState
import profile.header.ProfileHeader

internal class DrawFunction(val first: Any?, val kind: Int, val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val canvas = p1 as Canvas
                val drawTarget = first as BlurDrawTarget
                val consumer = second as BlurDrawCallback

                // Shifts root content into region coordinates. For a bottom region over a root
                // spanning 0 to 1000 with maxBottom 150, position.top is 850, so the content moves
                // up 850 px before the callback draws. The callback's result is returned.
                canvas.translate(0.0f, (drawTarget.rootTop - drawTarget.position.top).toFloat())
                consumer(canvas)
            }

            1 -> {
                val model = first as WelcomeOnboardingModel
                val categoryId = second as String
                val it = p1 as WelcomeOnboardingViewState

                // isInvariant is true when the category is already selected, so the same call
                // toggles: it removes a selected id, adds an unselected one, and tracks the
                // matching event.
                val isInvariant = model.selectedCategories.contains(categoryId)

                model.selectedCategories = if (!isInvariant) model.selectedCategories + categoryId
                    else model.selectedCategories - categoryId

                model.trackEvent(
                    if (!isInvariant) "selected" else "deselected",
                    emptyArray(),
                    { CategoryAction(categoryId, 1).invoke(this) }
                )

                val categories = model.categorySelection
                // The capacity is sized from the selection, 10 when the size is unknown; each
                // category becomes an item, checked when it is selected.
                val items = ArrayList<AccountItemsView.Item>(
                    (categories as? kotlin.collections.Collection<*>)?.size ?: 10
                )
                categories.mapTo(items) { AccountItemsView.Item(it.id.toString(), it.title, it.id.toString() in model.selectedCategories) }

                // Continue is enabled from three selected categories up; with two it stays off.
                it.copy(
                    screenType = WelcomeContent.WithItems(items),
                    isLoading = false,
                    isContinueButtonEnabled = model.selectedCategories.size >= 3
                )
            }

            2 -> {
                val toggle = first as SwitchingFunction1
                val model = second as CollectionsFeedModel
                val it = p1 as CollectionsFeedState

                // The collection comes from the toggle's payload, and the loaded event is tracked
                // only for the first collection, while currentCollection is still null.
                val collection = toggle.payload as Collection

                if (model.currentCollection == null) {
                    model.trackEvent("loaded", emptyArray(), SelfPageAction(3, collection))
                }

                model.currentCollection = collection

                val feedType = it.selection.type

                // A new collection is offered when the config names a collection, or when the flag
                // is on and the feed is not the root feed type.
                val newCollectionAvailable = model.config.collection != null ||
                        (model.newCollectionsAvailableFeatureFlag.isEnabled(FlagValueSource.CURRENT_VALUE) &&
                                feedType != CollectionsRootFeedType)

                val header = model.headerMapper.toCollectionItem(model.currentCollection, newCollectionAvailable)

                // Each capability needs its feature flag. Liking also needs a public collection
                // whose isOwn is false, and null collection fields count as false.
                it.copy(
                    headerData = header,
                    canAddPost = model.productPostAvailableFeatureFlag.isEnabled(FlagValueSource.CURRENT_VALUE) &&
                            model.currentCollection?.isModifiable == true,
                    isPublicSwitchAvailable = model.publicCollectionsAvailableFeatureFlag.isEnabled(FlagValueSource.CURRENT_VALUE) &&
                            model.currentCollection.canChangeVisibility(),
                    canLike = model.publicCollectionsAvailableFeatureFlag.isEnabled(FlagValueSource.CURRENT_VALUE) &&
                            model.currentCollection?.isPublic == true &&
                            model.currentCollection?.isOwn == false,
                    isLiked = model.currentCollection?.isLiked == true
                )
            }

            3 -> {
                val insets = p1 as Insets
                val fab = first as FrameLayout
                val holder = second as CollectionsFeedViewHolder

                // The fab's top margin follows the top inset, and the same insets are passed on to
                // the app bar.
                fab.updateMargins(top = insets.top)

                holder.binding.appBar.dispatchInsets(insets, true)
                Unit
            }

            4 -> {
                val list = p1 as MutableList<MediaItem>
                val model = second as AddingProductPostModel

                // The last item is never removed: deletion and its event happen only while the
                // list holds more than one item.
                if (list.size > 1) {
                    list.remove(first as MediaItem)

                    model.reportEvent("deleted", arrayOf("content"), null)
                }
                Unit
            }

            5 -> {
                val presenter = first as UserProfilePresenter

                val account = second as AccountDataWrapper
                p1 as ProfileState

                // Both loading flags are cleared before the logged-in state is built, and the
                // previous state is discarded.
                presenter.isSubscriptionsLoading = false
                presenter.isSavedPostsPending = false

                ProfileState.LoggedIn(
                    pages = listOf(UserProfilePagerAdapter.Tab.Collections),
                    header = ProfileHeader(
                        name = account.accountData.displayName,
                        userId = account.accountData.nick?.lowercase()?.let { login ->
                            "@${login}"
                        },
                        avatarUrl = account.userName,
                        statistics = StatisticItemFactory.create(
                            subscriptionsCount = presenter.subscriptionsCount,
                            savedPostsCount = presenter.savedPostsCount
                        )
                    )
                )
            }

            else -> {
                val builder = p1 as EventBuilder
                first as SearchInteractor
                val item = second as SearchItem

                // Only the first two ordinals have names; any later ordinal throws
                // NoWhenBranchMatchedException.
                val name = when (item.ordinal) {
                    0 -> "posts"
                    1 -> "profiles"
                    else -> throw NoWhenBranchMatchedException()
                }

                builder.put(name, "name")
                Unit
            }
        }
    }
}
