package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.yandex.passport.internal.properties.LoginProperties

/**
 * The single entry point of the login SDK's screens: an intent names a [RouterMode] and carries the
 * bundle of properties that mode reads; the screen's outcome comes back as this activity's result.
 */
class GlobalRouterActivity : AppCompatActivity() {

    companion object {
        const val KEY_ROUTER_MODE = "passport-router-mode"
        const val KEY_LOGIN_PROPERTIES = "passport-login-properties"
        const val KEY_ROUTE_NAME = "passport-route-name"
        const val KEY_ROUTE_FLAGS = "passport-route-flags"
        const val KEY_ANIMATE_CLOSE = "passport-animate-close"

        /** Opens the screen of [mode] with the properties in [bundle]. */
        @JvmStatic
        fun createIntent(context: Context, mode: RouterMode, bundle: Bundle): Intent =
            Intent(context, GlobalRouterActivity::class.java)
                .putExtra(KEY_ROUTER_MODE, mode.name)
                .putExtras(bundle)

        /**
         * Opens login with [loginProperties]; [routeName] tells which entry started it (e.g.
         * "Login", "BindPhone") and [flags] travel with it.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, loginProperties: LoginProperties, routeName: String? = null, flags: Int = 0): Intent =
            createIntent(
                context,
                RouterMode.LOGIN,
                bundleOf(
                    KEY_LOGIN_PROPERTIES to loginProperties,
                    KEY_ROUTE_NAME to routeName,
                    KEY_ROUTE_FLAGS to flags,
                )
            )

        /**
         * Opens login with [loginProperties]; [animateClose] asks the screen to close with the
         * smooth-close animation, and [extras], when given, travel with the intent too.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            loginProperties: LoginProperties,
            animateClose: Boolean,
            routeName: String?,
            extras: Bundle?,
        ): Intent =
            createIntent(context, loginProperties, routeName).apply {
                putExtra(KEY_ANIMATE_CLOSE, animateClose)
                extras?.let { putExtras(it) }
            }

        @JvmStatic
        fun createLoginIntent(context: Context, loginProperties: LoginProperties, routeName: String): Intent =
            createIntent(context, loginProperties, routeName)
    }

    /** Whether the intent that opened this screen asked it to close with the smooth-close animation. */
    fun shouldAnimateClose(): Boolean = intent?.getBooleanExtra(KEY_ANIMATE_CLOSE, false) ?: false
}
