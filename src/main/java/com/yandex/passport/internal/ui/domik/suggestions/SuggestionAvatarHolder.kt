/*
 * Keeps the view that receives the plus background behind an account avatar, plus a shared table
 * from domain strings to bundled avatar drawables.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import android.view.View
import android.widget.ImageView
import com.yandex.passport.R
import com.yandex.passport.internal.network.requester.ImageLoadingClient

internal class SuggestionAvatarHolder(
    imageAvatar: ImageView,
    imageAvatarPlusBackground: View,
    imageLoadingClient: ImageLoadingClient,
) {
    val avatarBackground: View = imageAvatarPlusBackground

    companion object {

        /**
         * Lookups match exact key strings only; any other domain returns null from the map.
         */
        val avatarByDomain = mapOf(
            "rambler.ru" to R.drawable.passport_avatar_rambler,
            "mail.ru" to R.drawable.passport_avatar_mailru,
            "outlook.com" to R.drawable.passport_avatar_outlook,
            "gmail.com" to R.drawable.passport_avatar_google,
        )
    }
}
