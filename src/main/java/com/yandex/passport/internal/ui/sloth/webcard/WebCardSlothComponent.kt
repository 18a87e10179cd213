package com.yandex.passport.internal.ui.sloth.webcard

/**
 * The web card activity's objects: the params its sloth session is opened with and its views. One
 * per activity instance.
 */
internal class WebCardSlothComponent(args: WebCardArguments) {

    val params = args.params

    val ui = WebCardUi(args.activity)
}
