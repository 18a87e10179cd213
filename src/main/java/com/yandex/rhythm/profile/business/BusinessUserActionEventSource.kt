/*
 * Parcelable singleton that marks user action events as coming from business screens.
 */
package com.yandex.rhythm.profile.business

import com.yandex.rhythm.core.tracker.UserActionEventSource

import kotlinx.parcelize.Parcelize

@Parcelize
data object BusinessUserActionEventSource : UserActionEventSource
