/*
 * Implements one Function1 whose kind picks the branch and the casts of owner, argument and p1.
 * Kind 0 rebuilds the feature-flag debug list from DebugPanelFeaturesModel's flags, overrides and
 * search text. Kind 1 stores a business profile on BusinessProfileModel and maps it to a
 * ScreenState.LoggedInState. Any other kind sends ShowPostControls through FeedPresenter2 and
 * returns Unit. A wrong type of owner, argument or p1 for the chosen kind fails at the cast with
 * ClassCastException.
 */
package app.debug.ui

import pkg.business.BusinessProfileEntity
import app.mvi.BaseMviModel
import profile.header.ProfileHeaderMapper
import business.profile2.BusinessCover
import business.profile2.BusinessProfileModel
import business.profile2.ProfileFeedTab
import business.profile2.ScreenState
import debugpanel.DebugPanelViewState
import flagvalues.ValueType as FeatureValue
import feed3.FeedAction
import feed3.FeedAction2
import feed3.FeedPresenter2
import feed3.FeedViewState

// Shared state callback; kind selects the model and state it works on
class UpdateStateFunction(
    val owner: BaseMviModel<*, *, *>,
    val argument: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val model = owner as DebugPanelFeaturesModel
            // argument is true after a toggle and forces the apply button on; null keeps the value
            // from p1, which is the previous state and is named searchQuery here.
            val isApplyButtonVisible = argument as Boolean?
            val searchQuery = p1 as DebugPanelViewState.FeaturesViewState
            val query = model.searchQuery

            val searchLower = model.searchQuery
            val features = ArrayList<DebugFeatureItem>()
            // The lock on debugValues is held for the whole pass, so every item is built from one
            // set of overrides.
            synchronized(model.debugValues) {
                // Items follow the order of featureFlags.get(). For example, with the query
                // "debug", flag a overridden and flag b not, only a is listed unless b's key or
                // description contains "debug".
                for (feature in model.featureFlags.get()) {
                    val debugData = model.debugValues[feature.key]
                    val source = if (debugData != null) "Debug" else "Remote"
                    // Key and description match by case-insensitive substring; the source must match
                    // whole, so "debug" lists every locally overridden flag.
                    val matchesSearch = if (searchLower.isNotBlank()) {
                        feature.key.contains(searchLower,
                            ignoreCase = true) || feature.description.contains(searchLower,
                            ignoreCase = true) || source.equals(searchLower,
                            ignoreCase = true)
                    } else {
                        true
                    }
                    if (matchesSearch) {
                        features.add(
                            DebugFeatureItem(
                                name = feature.key,
                                description = feature.description,
                                status = source,
                                isEnabled = if (debugData != null) {
                                    debugData.isEnabled
                                } else {
                                    // A flag without an override shows
                                    // feature.isEnabled(FeatureValue.BASE_VALUE).
                                    feature.isEnabled(FeatureValue.BASE_VALUE)
                                },
                            )
                        )
                    }
                }
            }
            // searchQuery in the new state comes from the query read before the loop, and items is
            // a new list on each call.
            DebugPanelViewState.FeaturesViewState(
                searchQuery = query,
                items = features,
                isApplyButtonVisible = isApplyButtonVisible ?: searchQuery.isApplyButtonVisible,
            )
        }
        1 -> {
            val model = owner as BusinessProfileModel
            val businessProfile = argument as BusinessProfileEntity
            p1 as ScreenState
            // Kind 1 writes model.profile before it builds the state. The incoming ScreenState is
            // only type-checked; none of its fields are used.
            model.profile = businessProfile
            val cover = BusinessCover(
                lightCoverUrl = businessProfile.coverUrl,
                darkCoverUrl = businessProfile.darkCoverUrl,
            )
            val shareProfileUrl = businessProfile.shareLink
            val link = businessProfile.description
            val site = businessProfile.shortSite
            val publicProfile = ProfileHeaderMapper.toProfileHeader(businessProfile)
            val tabs = listOf(
                ProfileFeedTab.PublishedPosts(businessProfile.publicId),
                ProfileFeedTab.AllPosts(businessProfile.publicId),
            )
            // The new state always has isRefreshing false and overlayProgress null, whatever p1
            // held; selectedPage comes from model.config.initialPageType.
            ScreenState.LoggedInState(
                selectedPage = model.config.initialPageType,
                cover = cover,
                shareLink = shareProfileUrl,
                description = link,
                siteLink = site,
                pages = tabs,
                header = publicProfile,
                isRefreshing = false,
                overlayProgress = null,
            )
        }
        else -> {
            // p1 is only type-checked, and the event carries the itemId of the LongPressCancel
            // action.
            p1 as FeedViewState
            val action = argument as FeedAction.LongPressCancel
            val presenter = owner as FeedPresenter2
            presenter.sendEvent(FeedAction2.ShowPostControls(action.itemId))
            Unit
        }
    }
}
