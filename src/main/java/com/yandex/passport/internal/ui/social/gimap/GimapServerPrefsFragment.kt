package com.yandex.passport.internal.ui.social.gimap

import android.widget.Checkable

/** The mail server settings screen; the app's merged click routers only flip its [toggleView]. */
interface GimapServerPrefsFragment {

    val toggleView: Checkable
}
