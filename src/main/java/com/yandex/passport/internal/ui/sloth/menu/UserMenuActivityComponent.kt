package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.internal.ui.sloth.slothUiFactory
import android.app.Activity
import android.content.Context
import com.yandex.passport.internal.ui.sloth.ActivityWishListener
import com.yandex.passport.internal.ui.sloth.SlabProvider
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
        ui = Ui(dependencies.userMenuActivity),
        stringRepository = SlothStringRepository(AuthErrorReporter()),
    )

    class UiController(
        val ui: Ui,
        val stringRepository: StringIdResolver,
    ) {
        /**
         * Shows the menu's error on its sloth screen (the connection one for a network error, else
         * the unexpected one); its button runs [action].
         */
        fun runAction(action: () -> Unit, isNetworkError: Boolean) = with(ui.slabProvider.lazySlab.value.controller) {
            if (isNetworkError) showConnectionError(action) else showUnexpectedError(action)
        }
    }

    /**
     * A header with a back label above the area the menu is shown in, the sloth screen that shows
     * the session's page; the header starts hidden.
     */
    class Ui(context: Activity) {
        val userMenuHeaderView = HeaderView(context)

        val slabProvider = SlabProvider(
            context.slothUiFactory(),
            ActivityWishListener(context),
        )

        val content = FrameLayout(context).apply { addView(slabProvider.lazySlab.value.view) }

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
