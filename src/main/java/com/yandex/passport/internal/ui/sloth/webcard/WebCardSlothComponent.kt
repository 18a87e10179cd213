package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.internal.ui.sloth.slothUiFactory
import android.widget.FrameLayout
import com.yandex.passport.internal.ui.sloth.ActivityWishListener
import com.yandex.passport.internal.ui.sloth.SlabProvider

/**
 * The web card activity's objects: the params its sloth session is opened with and its views. One
 * per activity instance.
 */
internal class WebCardSlothComponent(args: WebCardArguments) {

    val params = args.params

    val ui = Ui(args.activity)

    /** The card's frame, which shows the sloth screen that the session's page is shown on. */
    class Ui(activity: WebCardSlothActivity) {
        val slabProvider = SlabProvider(
            activity.slothUiFactory(),
            ActivityWishListener(activity),
        )

        val root by lazy { FrameLayout(activity).apply { addView(slabProvider.lazySlab.value.view) } }
    }
}
