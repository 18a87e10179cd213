package com.yandex.passport.internal.ui.sloth.webcard

import android.content.Context
import android.widget.FrameLayout

/**
 * The web card activity's objects: the params its sloth session is opened with and its views. One
 * per activity instance.
 */
internal class WebCardSlothComponent(args: WebCardArguments) {

    val params = args.params

    val ui = Ui(args.activity)

    /** The card's frame; the session's page is shown inside it. */
    class Ui(context: Context) {
        val root = FrameLayout(context)
    }
}
