package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.yandex.passport.R
import com.yandex.passport.common.ui.lang.LocaleProvider
import dsl.ImageViewFactory
import dsl.LayoutUi
import dsl.SlabContext
import dsl.ViewAddingContext
import dsl.createView
import dsl.themedContext
import java.util.Locale
import slab.Slab

/**
 * Slab wrapping a single ImageView whose logo variant depends on the default locale's language of
 * the given provider.
 */
internal class RoundaboutLogoView(activity: Activity, private val uiLanguageProvider: LocaleProvider) : Slab<ImageView, LayoutUi<ImageView>>() {

    override val viewFactory = LogoViewFactory(activity, this)

    override fun onBind() {
        super.onBind()
        // Re-applied on every bind, so a language change since layout takes effect without
        // recreating the view.
        viewFactory.root.setImageResource(getLogoResId())
    }

    /**
     * Language is lowercased before comparing; any language outside the listed set, including an
     * empty one, falls back to the English logo.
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
    ) : ImageViewFactory(activity) {

        override fun SlabContext.layout(): View {
            // Function reference pins the createView overload that takes context and two ints.
            val factory: (Context, Int, Int) -> ImageView = ::createView
            val view = factory(themedContext(ctx, 0), 0, 0)
            if (this is ViewAddingContext) {
                addToParent(view)
            }
            // Set at layout time as well, so the view shows a logo before the first bind.
            view.setImageResource(logoView.getLogoResId())
            return view
        }
    }
}
