/*
 * Listens to sloth UI wishes and finishes the activity it was given when the wish is CLOSE or
 * DONE; every other wish is ignored.
 */
package com.yandex.passport.internal.ui.sloth

import android.app.Activity
import com.yandex.passport.sloth.ui.SlothWish
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener

internal class ActivityWishListener(val activity: Activity) : SlothEventListener {

    override fun onEvent(wish: SlothWish) {
        when (wish) {
            SlothWish.CLOSE, SlothWish.DONE -> {
                activity.finish()
            }
            else -> Unit
        }
    }
}
