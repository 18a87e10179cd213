/*
 * Holds the identifier screen's views, inflated from the given layout resource, and looks each one
 * up once at construction through the base class's finder. Every view the fragment touches is then
 * a field rather than a repeated search. The inner SocialButtonsHolder does the same for the
 * social-provider buttons, using the same finder and root, and is created last.
 */
package com.yandex.passport.internal.ui.domik.identifier

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import views.BaseLayout

/**
 * The root is a FrameLayout; layoutId may vary with the design in use.
 */
internal class IdentifierLayout(ctx: FragmentActivity, layoutId: Int) : BaseLayout<FrameLayout>(ctx, layoutId) {

    val editLogin: EditText
    val scrollSocialButtons: ViewGroup
    val textSocialMessage: TextView
    val scrollView: View
    val progressCommon: View
    val buttonRegistration: Button
    val imageLogo: ImageView
    val buttonNext: Button
    val textMessage: TextView
    val progress: View
    val layoutLogin: TextInputLayout
    val socialButtons: SocialButtonsHolder

    init {
        // Each cast makes construction throw when the view under that id has another type, so a
        // mismatched layout fails at once rather than on first use.
        editLogin = finder.find(R.id.edit_login) as EditText
        scrollSocialButtons = finder.find(R.id.scroll_social_buttons) as ViewGroup
        textSocialMessage = finder.find(R.id.text_social_message) as TextView
        // Kept as a plain View, so any view type under this id is accepted here.
        scrollView = finder.find(R.id.scroll_view)
        progressCommon = finder.find(R.id.progress_common)
        buttonRegistration = finder.find(R.id.action_registration) as Button
        imageLogo = finder.find(R.id.passport_auth_yandex_logo) as ImageView
        buttonNext = finder.find(R.id.button_next) as Button
        // Looked up and type-checked only; the result is not kept.
        finder.find(R.id.text_error) as TextView
        textMessage = finder.find(R.id.text_message) as TextView
        progress = finder.find(R.id.progress)
        // Looked up and type-checked only; the result is not kept.
        finder.find(R.id.scroll_view) as ScrollView
        layoutLogin = finder.find(R.id.layout_login) as TextInputLayout
        // Created after the fields above, from the same finder.
        socialButtons = SocialButtonsHolder()
    }

    /**
     * Inner, so it reuses the enclosing layout's finder; only layoutSocialButtons is cast, the
     * other buttons are kept as plain views.
     */
    inner class SocialButtonsHolder {
        val layoutSocialButtons: ViewGroup
        val buttonVk: View
        val buttonFb: View
        val buttonGg: View
        val buttonOk: View
        val buttonMr: View
        val buttonTw: View
        val buttonMore: View
        val buttonPhone: View
        val scrollSocialButtons: View

        init {
            layoutSocialButtons = finder.find(R.id.layout_social_buttons) as ViewGroup
            buttonVk = finder.find(R.id.button_social_auth_vk)
            buttonFb = finder.find(R.id.button_social_auth_fb)
            buttonGg = finder.find(R.id.button_social_auth_gg)
            buttonOk = finder.find(R.id.button_social_auth_ok)
            buttonMr = finder.find(R.id.button_social_auth_mr)
            buttonTw = finder.find(R.id.button_social_auth_tw)
            buttonMore = finder.find(R.id.button_social_auth_more)
            buttonPhone = finder.find(R.id.button_social_auth_phone)
            // Same id as the outer scrollSocialButtons, here kept as a plain View.
            scrollSocialButtons = finder.find(R.id.scroll_social_buttons)
        }
    }
}
