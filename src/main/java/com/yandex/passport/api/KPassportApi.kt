package com.yandex.passport.api

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.properties.AuthorizationUrlProperties

/**
 * The login SDK as the app calls it. Every call returns its failure in the Result instead of
 * throwing.
 */
interface KPassportApi {
    /** The current account; success with null when none is set. */
    suspend fun getCurrentAccount(): Result<PassportAccount?>

    /** The OAuth token of the account. */
    suspend fun getToken(uid: AccountUid): Result<ClientToken>

    /** Drops the OAuth token, so the next [getToken] fetches a new one. */
    suspend fun dropToken(token: String): Result<Unit>

    /** The URL that opens a web page signed in as the account the builder names. */
    suspend fun getAuthorizationUrl(properties: AuthorizationUrlProperties.Builder.() -> Unit): Result<String>

    /** The accounts on the device that pass the filter. */
    suspend fun loadAccounts(filter: PageInsertAdapter): Result<List<PassportAccount>>

    /**
     * The login screens' API for this activity; their results are emitted in the scope. Must be
     * called while the activity is being created, before it is started.
     */
    fun createPassportUiApi(activity: AppCompatActivity, scope: LifecycleCoroutineScope): PassportUiApi
}
