package com.yandex.passport.internal.ui.social.gimap

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.yandex.passport.R
import java.util.regex.Pattern

/**
 * The mail sign-in screen: the user enters the address of the mailbox; next (the button, or the
 * app's merged click routers) checks it and hands it to the host through the fragment result
 * [REQUEST_KEY] ([KEY_EMAIL]), which goes on with that mailbox.
 */
open class GimapFragment : Fragment() {

    private var emailInput: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setHint(R.string.passport_credentials_login_placeholder)
        }
        val next = Button(context).apply {
            setText(R.string.passport_reg_next)
            setOnClickListener { onNextClick() }
        }
        emailInput = input
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(next)
        }
    }

    override fun onDestroyView() {
        emailInput = null
        super.onDestroyView()
    }

    /** The entered address goes to the host when it looks like one; otherwise the field says so. */
    open fun onNextClick() {
        val input = emailInput ?: return
        val email = input.text.toString().trim()
        if (!EMAIL_PATTERN.matcher(email).find()) {
            input.error = getString(R.string.passport_credentials_login_placeholder)
            return
        }
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(KEY_EMAIL to email))
    }

    companion object {
        const val REQUEST_KEY = "gimap_email"
        const val KEY_EMAIL = "email"

        private val EMAIL_PATTERN: Pattern = Pattern.compile(".+@.+", Pattern.CASE_INSENSITIVE)
    }
}
