package com.yandex.passport.internal.ui.social.gimap

/** The mail sign-in screen; the app's merged click routers only press its next button. */
interface GimapFragment {

    fun onNextClick()
}
