package com.yandex.rhythm.selfpage.mvi

import menu.MenuItems
import feed.state.ScreenEvent

/**
 * Screen events the self page can emit; ReloadContent carries no data, so one shared instance
 * serves.
 */
sealed interface SelfPageIntent : ScreenEvent {
    data object ReloadContent : SelfPageIntent

    data class ShowMenu(val items: MenuItems) : SelfPageIntent
}
