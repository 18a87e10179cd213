/*
 * Sealed set of user menu events. FinisItem is the only one declared.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

internal sealed interface UserMenuEvent {
    data class FinisItem(
        val item: String,
        val params: String?,
    ) : UserMenuEvent
}
