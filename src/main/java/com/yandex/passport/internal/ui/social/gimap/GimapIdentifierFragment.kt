package com.yandex.passport.internal.ui.social.gimap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.business.ui.ClickRouter
import com.yandex.passport.R

/**
 * The address step of the mail sign-in (the [GimapFragment] the screen factories open): the user
 * types the mail address and presses next; the mail service is found by the address's domain and
 * the hosting flow ([GimapListener], the activity) is told which one it is ([MailProvider.OTHER]
 * for a server with no sign-in of its own).
 */
internal class GimapIdentifierFragment : Fragment(), GimapFragment {

    private lateinit var emailInput: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_fragment_gimap_identifier, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailInput = view.findViewById<EditText>(R.id.edit_gimap_email)!!
        view.findViewById<Button>(R.id.button_next)!!.setOnClickListener(ClickRouter(11, this))
    }

    override fun onNextClick() {
        val email = emailInput.text.toString().trim()
        // With no "@" the whole text is taken as the domain.
        val provider = MailProvider.fromHost(email.substring(email.indexOf("@") + 1)) ?: MailProvider.OTHER
        (requireActivity() as GimapListener).onProviderFound(email, provider)
    }
}
