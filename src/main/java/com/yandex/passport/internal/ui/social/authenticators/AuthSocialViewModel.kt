package com.yandex.passport.internal.ui.social.authenticators

import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.social.SocialAuthType
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.internal.usecase.GetMasterAccountBySocialUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase

/**
 * A social sign-in in one of the [SocialAuthType] modes. The continuations beside it run the
 * backend step for each mode and end in [handleMasterAccount] or [handleError]; the web and
 * browser intents are built from [loginProperties] and [socialConfiguration].
 */
internal class AuthSocialViewModel(
    val loginProperties: LoginProperties,
    val socialConfiguration: SocialConfiguration,
    val socialAuthType: SocialAuthType,
    val trackId: String?,
    val clientChooser: ClientChooser,
    val loginController: LoginController,
    val getMasterAccountBySocialUseCase: GetMasterAccountBySocialUseCase,
    val authByCookieUseCase: AuthByCookieUseCase,
    val authorizeByCodeUseCase: AuthorizeByCodeUseCase,
) : BaseViewModel() {

    val errorMapper = DomikErrors()

    /** The account the sign-in produced. */
    val accountEvent = SingleLiveEvent<MasterAccount>()

    fun handleMasterAccount(account: MasterAccount) {
        accountEvent.postValue(account)
    }

    fun handleError(throwable: Throwable) {
        errors.postValue(errorMapper.exceptionToErrorCode(throwable))
    }
}
