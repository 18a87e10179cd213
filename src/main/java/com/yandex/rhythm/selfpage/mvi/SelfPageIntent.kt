package com.yandex.rhythm.selfpage.mvi

import com.yandex.rhythm.post.PostMetadata
import menu.MenuItems
import subscription.ItemAnnotation
import feed.state.ScreenEvent

/**
 * Screen events the self page can emit; ReloadContent carries no data, so one shared instance
 * serves.
 */
sealed interface SelfPageIntent : ScreenEvent {
    data object ReloadContent : SelfPageIntent

    data class ShowMenu(val items: MenuItems) : SelfPageIntent

    /** The first load found no profile. */
    data object ShowError : SelfPageIntent

    data class OpenPost(val post: PostMetadata) : SelfPageIntent

    data class OpenChat(val businessId: String) : SelfPageIntent

    data class Share(val shareLink: String) : SelfPageIntent

    /** Carries the subscription button state at the time of the click. */
    data class ToggleSubscription(val state: ItemAnnotation) : SelfPageIntent
}
