/*
 * User actions on the business page, sent through BusinessScreenView.dispatch into the MVI action
 * stream. Most are data-free objects. GridPostClick carries the tapped post's metadata, and
 * MenuOptionClick carries the chosen popup item's id.
 */
package com.yandex.rhythm.selfpage.mvi

import com.yandex.rhythm.post.PostMetadata
import feed.state.Action

/**
 * Ui events produced by user (view)
 */
sealed interface SelfPageUiEvent : Action {

    data object PullToRefresh : SelfPageUiEvent

    data object BackClick : SelfPageUiEvent

    data object MenuIconClick : SelfPageUiEvent

    data object SubscribeSwitchClick : SelfPageUiEvent

    data class GridPostClick(val post: PostMetadata) : SelfPageUiEvent

    data object ContentFirstScroll : SelfPageUiEvent

    data object ContentLoadingCompleted : SelfPageUiEvent

    data class MenuOptionClick(val id: Int) : SelfPageUiEvent

    data object SiteLinkClick : SelfPageUiEvent

    data object ShareClick : SelfPageUiEvent

    data object IntroClick : SelfPageUiEvent
}
