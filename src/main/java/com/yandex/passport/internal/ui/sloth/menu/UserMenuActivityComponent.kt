package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.common.coroutine.ActivityScopeFactoryImpl
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.ui.ActivityOrientationController
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.internal.ui.bouncer.model.middleware.ActivityAwareProviderFactory
import com.yandex.passport.internal.ui.bouncer.sloth.SlothDependencies
import com.yandex.passport.internal.ui.sloth.SlothDebugInfoDelegate
import com.yandex.passport.internal.ui.sloth.SlothOrientationLocker
import com.yandex.passport.internal.ui.sloth.SlothProgressHelper
import com.yandex.passport.internal.util.debugInfoUtil
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies2
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.internal.sloth.toAccountEnvironment
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.ui.AuthErrorReporter
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.string.StringIdResolver
import javax.inject.Provider

/**
 * The user menu activity's objects: its views and the strings they show. One per activity
 * instance.
 */
internal class UserMenuActivityComponent(dependencies: UserMenuDependencies) {

    /** The user menu's sloth session is opened with the theme and environment the app asked for. */
    val params = with(dependencies.userMenuProperties) {
        SlothParams(SlothAction.UserMenu(theme.toSlothTheme()), environment.toAccountEnvironment())
    }

    val uiController = UiController(
        ui = Ui(dependencies.userMenuActivity, SlothDependencies(dependencies.progressProperties, SlothProgressHelper(0))),
        stringRepository = SlothStringRepository(AuthErrorReporter()),
    )

    class UiController(
        val ui: Ui,
        val stringRepository: StringIdResolver,
    ) {
        /**
         * Shows the menu's error in its slab's error views (the connection one for a network error,
         * else the unexpected one); its button runs [action].
         */
        fun runAction(action: () -> Unit, isNetworkError: Boolean) =
            UserMenuUiController(ui.slab, stringRepository).showError(action, isNetworkError)
    }

    /**
     * A header with a back label above the area the menu is shown in, the menu's slab: the sloth
     * screen that shows the session's page under the slab's error views; the header starts hidden.
     */
    class Ui(context: Activity, settings: SlothDependencies2) {
        val userMenuHeaderView = HeaderView(context)

        val slab = ActivityScopeFactoryImpl().let { scopes ->
            val strings = SlothStringRepository(AuthErrorReporter())
            val dependencies = UserMenuDependencies2(
                context, strings, scopes, SlothOrientationLocker(ActivityOrientationController(context)),
                SlothDebugInfoDelegate(PassportDi.getPassportProcessGlobalComponent().debugInfoUtil),
                SlothNetworkStatus(context, scopes),
            )
            val provider = ActivityAwareProviderFactory(
                Provider { dependencies }, Provider { settings }, Provider { UserMenuWishConsumer(context) }, 2,
            ).get() as UserMenuSlothProvider
            UserMenuSlab(provider, context, strings)
        }

        val content = FrameLayout(context).apply { addView(slab.root) }

        val root: LinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                userMenuHeaderView.root,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            )
            addView(content, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    class HeaderView(context: Context) {
        val userMenuBackLabel = TextView(context).apply { visibility = View.GONE }

        val root: FrameLayout = FrameLayout(context).apply {
            visibility = View.GONE
            addView(userMenuBackLabel)
        }
    }
}
