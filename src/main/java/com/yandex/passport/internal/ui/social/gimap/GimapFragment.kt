package com.yandex.passport.internal.ui.social.gimap

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.business.ui.ClickRouter
import com.yandex.passport.R
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.clientChooser
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.di.domikServices

/**
 * The mail sign-in screen: the user enters the address of the mailbox; next (the app's merged
 * click router) checks it and finds its mail service. A service with a sign-in of its own ends the
 * sign-in with it; for any other server the password field shows ([GimapScreen.LOGIN]), and next
 * signs the mailbox in with the track that the fields complete.
 */
internal open class GimapFragment : GimapBaseFragment<GimapSignInViewModel>() {

    private var emailInput: EditText? = null
    private var passwordInput: EditText? = null

    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel =
        GimapSignInViewModel(getViewModel(), component.eventReporter, component.clientChooser, component.domikServices.loginController)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        val input = EditText(context).apply {
            id = R.id.edit_login
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setHint(R.string.passport_credentials_login_placeholder)
        }
        val password = EditText(context).apply {
            id = R.id.edit_password
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            setHint(R.string.passport_password_enter_placeholder)
            visibility = View.GONE
        }
        val next = Button(context).apply {
            id = R.id.button_next
            setText(R.string.passport_reg_next)
            setOnClickListener(ClickRouter(11, this@GimapFragment))
        }
        emailInput = input
        passwordInput = password
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(password)
            addView(next)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.identifierInteraction.screen.observe(viewLifecycleOwner) { screen ->
            if (screen == GimapScreen.LOGIN) passwordInput?.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        emailInput = null
        passwordInput = null
        super.onDestroyView()
    }

    /** The address, when it looks like one, is checked; at the password step the mailbox signs in. */
    open fun onNextClick() {
        val input = emailInput ?: return
        val email = input.text.toString().trim()
        if (!isValidEmail(email)) {
            input.error = getString(R.string.passport_credentials_login_placeholder)
            return
        }
        if (passwordInput?.visibility != View.VISIBLE) {
            viewModel.identifierInteraction.submit(email)
        } else {
            getViewModel().updateTrack { prepareTrack(it) }
            viewModel.interaction.submit(getViewModel().track)
        }
    }

    override fun onTrackReady(track: GimapTrack) {
        emailInput?.setText(track.email)
    }

    /** The screen keeps nothing beyond its fields, which restore themselves. */
    override fun restoreState(savedInstanceState: Bundle) = Unit

    /** The address is the login of both servers, and the password is theirs too. */
    override fun prepareTrack(track: GimapTrack): GimapTrack {
        val email = emailInput?.text?.toString()?.trim() ?: return track
        val password = passwordInput?.text?.toString()
        return track.copy(
            email = email,
            imapSettings = track.imapSettings.copy(login = email, password = password),
            smtpSettings = track.smtpSettings.copy(login = email, password = password),
        )
    }

    override fun onGimapError(error: GimapError) {
        showSnackbar(getString(error.messageRes))
    }
}
