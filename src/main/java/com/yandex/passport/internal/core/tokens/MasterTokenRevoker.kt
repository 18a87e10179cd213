package com.yandex.passport.internal.core.tokens

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.client.ClientChooser

/**
 * Revokes an account's master token on the backend of the account's environment and drops the
 * client tokens kept on the device for that account, which the revoke ends as well.
 */
class MasterTokenRevoker internal constructor(
    private val databaseHelper: DatabaseHelper,
    private val clientChooser: ClientChooser,
    private val eventReporter: EventReporter,
) {

    /**
     * True when the backend revoked the token. An account without a master token has nothing to
     * revoke; a failed request is reported and gives false.
     */
    fun revoke(account: MasterAccount): Boolean {
        databaseHelper.deleteClientTokens(account.uid)
        if (account.masterToken.isInvalid) return false
        return try {
            clientChooser.getBackendClient(account.uid.getEnvironment2()).revokeMasterToken(account.masterToken)
        } catch (e: Exception) {
            eventReporter.reportEvent(
                AnalyticsEvents.LocalEvent(EVENT_REVOKE_FAILED),
                mapOf("uid" to account.uid.value.toString(), "error" to e.toString())
            )
            false
        }
    }

    private companion object {
        const val EVENT_REVOKE_FAILED = "master_token_revoke_failed"
    }
}
