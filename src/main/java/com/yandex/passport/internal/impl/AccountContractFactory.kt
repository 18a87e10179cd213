/*
 * Builds the ActivityResultContract objects that the ResultContractFactory interface exposes, one
 * per flow. Each contract receives the shared PassportIntentFactory, so its createIntent can reach
 * that factory's resultCallback. A new contract instance is created on every call.
 * SocialBindContract receives this factory itself and reads intentFactory through it, which is why
 * intentFactory is a public val.
 */
package com.yandex.passport.internal.impl

import com.yandex.passport.api.ResultContractFactory
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothActivity

internal class AccountContractFactory(val intentFactory: PassportIntentFactory) :
    ResultContractFactory {

    override fun createPostProductInfoInsertAdapter(): UserMenuContract =
        UserMenuContract(intentFactory)

    override fun createLoginIntentContract(): LoginIntentContract = LoginIntentContract(intentFactory)

    override fun createDeleteAccountContract(): DeleteAccountContract = DeleteAccountContract(intentFactory)

    override fun createBindPhoneIntentContract(): BindPhoneIntentContract = BindPhoneIntentContract(intentFactory)

    override fun createPostProductInsertAdapter(): AuthorizeByTrackContract =
        AuthorizeByTrackContract(intentFactory)

    /**
     * Only this contract gets a ResultUidMapper, which its parseResult uses to pull the account
     * uid out of a successful result intent.
     */
    override fun createSetCurrentAccountContract(): SetCurrentAccountContract =
        SetCurrentAccountContract(ResultUidMapper(), intentFactory)

    override fun createSocialBindContract(): SocialBindContract = SocialBindContract(this)

    override fun createLoginContract(): LoginContract = LoginContract(intentFactory)

    override fun createTurboAppAuthContract(): TurboAppAuthContract =
        TurboAppAuthContract(intentFactory, this)

    override fun createConfirmQrAuthorizationContract(): ConfirmQrAuthorizationContract =
        ConfirmQrAuthorizationContract(intentFactory)

    override fun createLogoutContract(): LogoutContract = LogoutContract(intentFactory)

    override fun createSocialApplicationBindContract(): SocialApplicationBindContract =
        SocialApplicationBindContract(intentFactory)

    override fun createAccountNotAuthorizedContract(): AccountNotAuthorizedContract =
        AccountNotAuthorizedContract(intentFactory)

    /**
     * Has no override modifier, so it is not part of ResultContractFactory. The web card
     * activity's own contract takes no intent factory.
     */
    fun createWebCardContract(): WebCardSlothActivity.ResultContract = WebCardSlothActivity.ResultContract()
}
