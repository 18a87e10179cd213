package com.yandex.passport.internal.ui.sloth.authsdk

import android.widget.FrameLayout
import com.yandex.passport.internal.ui.sloth.ActivityWishListener
import com.yandex.passport.internal.ui.sloth.slothUiFactory

/**
 * The auth SDK sloth activity's objects: the params its sloth session is opened with and its
 * views. One per activity instance.
 */
internal class AuthSdkComponent(args: AuthSdkArgs) {

    val params = args.params

    val ui = Ui(args.activity)

    /**
     * The screen's frame, which shows the sloth screen that the session's page is shown on (built on
     * first use, once the activity has been created). Its close and done end the activity.
     */
    class Ui(activity: AuthSdkSlothActivity) {
        val slabProvider by lazy { AuthSdkDependencies(activity.slothUiFactory(), ActivityWishListener(activity)) }

        val root by lazy { AuthSdkSlothView(slabProvider).attach(FrameLayout(activity)) }
    }
}
