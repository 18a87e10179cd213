package com.yandex.passport.internal.links

import android.net.Uri
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.LinkHandlingReporter

/**
 * What the link handling ([LinksHandlingViewModel.resultEvent]) found for an opened link: the
 * link's card and mode, the account the link was sent from, and the account it is opened for.
 */
internal sealed class LinkHandlingResult(
    val cardUri: Uri,
    val mode: LinkPath,
    val uidFrom: Uid?,
    val masterAccount: MasterAccount?,
) {
    /** An account was found for the link. */
    class Success(cardUri: Uri, mode: LinkPath, uidFrom: Uid?, masterAccount: MasterAccount?) :
        LinkHandlingResult(cardUri, mode, uidFrom, masterAccount)

    /** No account for the link: the user picks or signs in to one. */
    class Failure(cardUri: Uri, mode: LinkPath, uidFrom: Uid?) :
        LinkHandlingResult(cardUri, mode, uidFrom, null)

    /** The link leads to [account]'s card; [from] tells how that account was chosen. */
    class Reroute(cardUri: Uri, mode: LinkPath, uidFrom: Uid?, val account: MasterAccount?, val from: LinkHandlingReporter.Mode) :
        LinkHandlingResult(cardUri, mode, uidFrom, account)
}
