package com.yandex.passport.internal.helper

import android.content.Context
import android.net.Uri
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.client.ClientChooser

/**
 * Authorizes an account of this device in another device's track, from the [context], the
 * [clientChooser] of the backend and the [accountsRetriever]. `ServiceProvider` (type 0) and the
 * provider's helper build it; the provider's AcceptAuthInTrack runs [checkUriAccess].
 */
internal class AuthorizationInTrackHelper(
    val context: Context,
    val clientChooser: ClientChooser,
    val accountsRetriever: BootstrappedAccountsRetriever,
) {
    /**
     * Signs the account of [uid] in on the track named by the `track_id` of the scanned [uri];
     * false when the uri names no track, true when the backend accepted the sign-in.
     */
    fun checkUriAccess(uid: Uid, uri: Uri): Boolean {
        val trackId = uri.getQueryParameter("track_id") ?: return false
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        return clientChooser.getBackendClient(uid.getEnvironment2()).acceptAuthInTrack(account.masterToken, trackId)
    }
}
