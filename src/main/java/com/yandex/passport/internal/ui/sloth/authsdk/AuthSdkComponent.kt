package com.yandex.passport.internal.ui.sloth.authsdk

import android.content.Context
import android.widget.FrameLayout

/**
 * The auth SDK sloth activity's objects: the params its sloth session is opened with and its
 * views. One per activity instance.
 */
internal class AuthSdkComponent(args: AuthSdkArgs) {

    val params = args.params

    val ui = Ui(args.activity)

    /** The screen's frame; the session's page is shown inside it. */
    class Ui(context: Context) {
        val root = FrameLayout(context)
    }
}
