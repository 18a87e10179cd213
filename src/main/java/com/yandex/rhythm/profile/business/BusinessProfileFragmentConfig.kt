/*
 * Parcelable navigation target for the business profile screen, choosing which page type opens
 * first, published posts by default.
 */
package com.yandex.rhythm.profile.business

import businessprofile.PageType

import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult

import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessProfileFragmentConfig(
    val initialPageType: PageType = PageType.PUBLISHED_POSTS,
) : NavigationData<NavigationResult>
