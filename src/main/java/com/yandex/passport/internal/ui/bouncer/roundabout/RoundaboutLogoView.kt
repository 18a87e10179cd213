/*
 * Provides a Slab whose view is an ImageView showing a logo picked by the UI locale's language.
 * LogoViewFactory builds the ImageView and sets the logo when its layout runs. onBind sets it
 * again from the current locale, so a language change made after the view was built shows up on
 * the next bind.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.yandex.passport.R
import com.yandex.passport.common.ui.lang.LocaleProvider
import dsl.SlabContext
import dsl.ViewAttachable
import dsl.createView
import dsl.themedContext
import java.util.Locale
import slab.Slab
import viewdsl.ViewHost

internal class RoundaboutLogoView(activity: Activity, private val uiLanguageProvider: LocaleProvider) : Slab {

    /**
     * The factory gets this Slab so its layout can call getLogoResId, and view always returns the
     * factory's root.
     */
    val viewFactory = LogoViewFactory(activity, this)

    override val view: View get() = viewFactory.root

    fun onBind() {
        viewFactory.root.setImageResource(getLogoResId())
    }

    /**
     * Compares the lowercased default-locale language against Locale(...).language for each listed
     * code, e.g. "kk" selects the ru drawable while "de" or "en" falls through to the en drawable.
     */
    fun getLogoResId(): Int {
        val language = uiLanguageProvider.defaultLocale.language.lowercase()
        // These UI languages get the Russian variant of the logo
        return if (language == Locale("ru").language || language == Locale("az").language ||
            language == Locale("uk").language || language == Locale("kk").language ||
            language == Locale("ky").language || language == Locale("be").language ||
            language == Locale("bg").language) {
            R.drawable.passport_logo_ya_id_ru
        } else {
            R.drawable.passport_logo_ya_id_en
        }
    }

    internal class LogoViewFactory(
        activity: Activity,
        private val logoView: RoundaboutLogoView
    ) : ViewHost<ImageView>(activity) {

        /**
         * Creates the ImageView through a createView function reference with a themed context, and
         * attaches it only when this SlabContext is also a ViewAttachable.
         */
        override fun SlabContext.layout(): ImageView {
            val factory: (Context, Int, Int) -> ImageView = ::createView
            val view = factory(themedContext(ctx, 0), 0, 0)
            if (this is ViewAttachable) {
                attach(view)
            }
            // Setting the logo here means it is visible before onBind is first called.
            view.setImageResource(logoView.getLogoResId())
            return view
        }
    }
}
