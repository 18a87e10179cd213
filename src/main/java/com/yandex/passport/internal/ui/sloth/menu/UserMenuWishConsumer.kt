/*
 * Closes the user menu activity when the sloth UI reports a network status change.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.sloth.ui.SlothWish
import com.yandex.passport.sloth.ui.dependencies.SlothEventListener

internal class UserMenuWishConsumer(
    private val activity: Activity,
) : SlothEventListener {
    override fun onEvent(wish: SlothWish) {
        when (wish) {
            // Both online and offline wishes finish the activity; every other wish is ignored.
            SlothWish.NETWORK_OFFLINE,
            SlothWish.NETWORK_ONLINE,
                -> {
                activity.finish()
            }
            else -> {
                // игнорируем все команды
            }
        }
    }
}
