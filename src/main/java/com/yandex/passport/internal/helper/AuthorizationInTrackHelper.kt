package com.yandex.passport.internal.helper

import android.content.Context
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.network.client.ClientChooser

/**
 * Authorizes an account of this device in another device's track, from the [context], the
 * [clientChooser] of the backend and the [accountsRetriever]. Only its constructor is called (by
 * `ServiceProvider`, type 0).
 */
internal class AuthorizationInTrackHelper(
    val context: Context,
    val clientChooser: ClientChooser,
    val accountsRetriever: BootstrappedAccountsRetriever,
)
