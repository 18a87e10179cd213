/*
 * Looks up the password screen's widgets once from an inflated view and holds them as fields for
 * the fragment and its observers. Every lookup except the two logo views is forced non-null with
 * !!. Building this from a layout that lacks any of those ids throws NullPointerException in the
 * constructor.
 */
package com.yandex.passport.internal.ui.domik.password

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.util.SecureFlagController
import com.yandex.passport.internal.widget.BigSocialButton

internal class PasswordScreenViews(view: View) {
    val nextButton: Button = view.findViewById<Button>(R.id.button_next)!!
    val passwordEditText: EditText = view.findViewById<EditText>(R.id.edit_password)!!
    val primaryDisplayName: TextView = view.findViewById<TextView>(R.id.text_primary_display_name)!!
    val secondaryDisplayName: TextView = view.findViewById<TextView>(R.id.text_secondary_display_name)!!
    val avatarImage: ImageView = view.findViewById<ImageView>(R.id.image_avatar)!!
    /**
     * These two logo views may be absent from the layout, so they stay nullable and callers set
     * them through safe calls.
     */
    val spaceLogo: View? = view.findViewById<View>(R.id.space_logo)
    val yandexLogo: View? = view.findViewById<View>(R.id.passport_auth_yandex_logo)
    val secondNextButton: Button = view.findViewById<Button>(R.id.button_second_next)!!
    val neophonishRestoreButton: Button = view.findViewById<Button>(R.id.button_neophonish_restore)!!
    val forgotPasswordButton: Button = view.findViewById<Button>(R.id.button_forgot_password)!!
    val messageText: TextView = view.findViewById<TextView>(R.id.text_message)!!
    val passwordLayout: TextInputLayout = view.findViewById<TextInputLayout>(R.id.edit_password_layout)!!
    val avatarLayout: FrameLayout = view.findViewById<FrameLayout>(R.id.layout_avatar)!!
    val socialButton: BigSocialButton = view.findViewById<BigSocialButton>(R.id.button_social)!!
    val nativeToBrowserCheckBox: CheckBox =
        view.findViewById<CheckBox>(R.id.checkbox_native_to_browser)!!
    /**
     * This uses passwordEditText, so it must stay declared below that field; property initializers
     * run top to bottom.
     */
    val editTextHelper: SecureFlagController = SecureFlagController(passwordEditText)
}
