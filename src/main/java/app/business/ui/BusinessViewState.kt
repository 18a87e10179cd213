package app.business.ui

import feed.state.ViewState
import feeddata.FeedFragmentData
import business.profile2.BusinessCover
import profile.header.ProfileHeader
import subscription.ItemAnnotation

/**
 * State of the business profile screen.
 */
data class BusinessViewState(
    val cover: BusinessCover = BusinessCover(null, null),

    val shareLink: String? = null,

    val businessId: String = "",

    val publicId: String? = null,

    val description: String? = null,

    val siteLink: String? = null,

    val feedFragmentData: FeedFragmentData? = null,

    val isRefreshing: Boolean = false,

    val isLoading: Boolean = false,

    val isError: Boolean = false,

    val showMenuButton: Boolean = false,

    val header: ProfileHeader = ProfileHeader(),

    val subscriptionButtonState: ItemAnnotation = ItemAnnotation.HIDDEN,
) : ViewState
