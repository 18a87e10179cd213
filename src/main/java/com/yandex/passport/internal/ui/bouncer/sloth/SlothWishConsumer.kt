package com.yandex.passport.internal.ui.bouncer.sloth

import android.app.Activity
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.sloth.ui.SlothWish
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener

/*
 * Forwards wishes coming from the sloth UI to the bouncer as actions.
 */
internal class SlothWishConsumer(
    activity: Activity,
    val wishSource: BouncerWishSource,
) : SlothEventListener {
    /**
     * Turns a sloth wish into a bouncer action and posts it.
     */
    override fun onEvent(wish: SlothWish) {
        val action = when (wish) {
            // Cancel and close map to different actions. A cancel is not reported as a normal
            // finish.
            SlothWish.CANCEL -> BouncerWish.Cancel
            SlothWish.CLOSE -> BouncerWish.Finish
            // The other wishes (done, network state) are not bouncer actions.
            else -> return
        }
        wishSource.postWish(action)
    }
}
