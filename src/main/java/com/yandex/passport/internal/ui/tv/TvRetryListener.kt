package com.yandex.passport.internal.ui.tv

import android.content.DialogInterface
import com.yandex.passport.internal.entities.Cookie

/**
 * "Try again" of the TV sign-in error dialog: the cookie the web view handed over is kept in the
 * fragment's arguments ("passport-cookie"), so the exchange is simply run again with it.
 */
internal class TvRetryListener(private val fragment: TvAuthFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        @Suppress("DEPRECATION")
        val cookie = fragment.requireArguments().getParcelable<Cookie>("passport-cookie")
            ?: throw IllegalStateException("passport-cookie is missing")
        fragment.viewModel.onCookieReceived(cookie)
    }
}
