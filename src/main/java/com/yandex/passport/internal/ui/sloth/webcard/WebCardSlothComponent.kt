package com.yandex.passport.internal.ui.sloth.webcard

import android.widget.FrameLayout
import com.yandex.passport.common.coroutine.ActivityScopeFactoryImpl
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.internal.ui.sloth.ActivityWishListener
import com.yandex.passport.internal.ui.sloth.SlabProvider
import com.yandex.passport.internal.ui.sloth.SlothDebugInfoDelegate
import com.yandex.passport.internal.ui.sloth.SlothOrientationLocker
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.internal.ui.sloth.SlothUiFactory
import com.yandex.passport.internal.util.debugInfoUtil

/**
 * The web card activity's objects: the params its sloth session is opened with and its views. One
 * per activity instance.
 */
internal class WebCardSlothComponent(args: WebCardArguments) {

    val params = args.params

    val ui = Ui(args.activity)

    /** The card's frame, which shows the sloth screen that the session's page is shown on. */
    class Ui(activity: WebCardSlothActivity) {
        private val scopes = ActivityScopeFactoryImpl()

        val slabProvider = SlabProvider(
            SlothUiFactory(
                activity,
                SlothStringRepository(AuthErrorReporter()),
                scopes,
                SlothOrientationLocker(ActivityOrientationController(activity)),
                SlothDebugInfoDelegate(PassportDi.getPassportProcessGlobalComponent().debugInfoUtil),
                SlothNetworkStatus(activity, scopes),
            ),
            ActivityWishListener(activity),
        )

        val root by lazy { FrameLayout(activity).apply { addView(slabProvider.lazySlab.value.view) } }
    }
}
