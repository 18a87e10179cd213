/*
 * Parcelable navigation target with no parameters, used to open the welcome onboarding screen.
 */
package com.yandex.rhythm.onboarding.welcome.presentation.model

import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult

import kotlinx.parcelize.Parcelize

@Parcelize
data object WelcomeOnboardingNavigationData : NavigationData<NavigationResult>
