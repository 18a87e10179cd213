package com.yandex.passport.internal.ui.social.gimap

import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.network.client.ClientChooser

/**
 * The view model of the mail sign-in's screen ([GimapFragment]): the address step finds the mail
 * service of the address ([identifierInteraction], asking the backend when the domain alone does
 * not tell); a mailbox of any other server is signed in with its IMAP and SMTP settings
 * ([getMasterAccount]), and its account is stored as a mail account of that server.
 */
internal class GimapSignInViewModel(
    viewModel: GimapViewModel,
    analytics: EventReporter,
    private val clientChooser: ClientChooser,
    private val loginController: LoginController,
) : GimapBaseViewModel(viewModel, analytics) {

    val identifierInteraction = registerInteraction(
        GimapIdentifierInteraction(viewModel, { environment, email ->
            val code = clientChooser.getBackendClient(environment).getMailProvider(email)
            MailProvider.values().firstOrNull { it.code == code } ?: MailProvider.OTHER
        }, analytics)
    )

    override fun getMasterAccount(track: GimapTrack): MasterAccount {
        val masterToken = clientChooser.getBackendClient(track.environment).authorizeByMailPassword(track)
        return loginController.createAccount(MailProvider.OTHER.code, masterToken, track.environment, AnalyticsFromValue("mailish_gimap"))
    }
}
