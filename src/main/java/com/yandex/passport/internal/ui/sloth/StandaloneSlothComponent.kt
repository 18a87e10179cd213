package com.yandex.passport.internal.ui.sloth

import android.widget.FrameLayout
import com.yandex.passport.sloth.ui.SlothWish
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener

/**
 * The standalone sloth activity's objects: the params its sloth session is opened with and its
 * views. One per activity instance.
 */
internal class StandaloneSlothComponent(args: SlothArguments) {

    val params = args.params

    val ui = Ui(args.activity)

    /**
     * The activity's frame, which shows the sloth screen that the session's page is shown on. The
     * screen's cancel and close end the activity; its finish page waits for the session's result.
     */
    class Ui(activity: StandaloneSlothActivity) {
        val slabProvider = SlabProvider(activity.slothUiFactory(), SlothEventListener { wish ->
            if (wish == SlothWish.CANCEL || wish == SlothWish.CLOSE) activity.finish()
        })

        val root by lazy { SlabAdapter(slabProvider).attach(FrameLayout(activity)) }
    }
}
