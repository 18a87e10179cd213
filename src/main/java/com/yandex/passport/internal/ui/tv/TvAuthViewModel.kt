package com.yandex.passport.internal.ui.tv

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.util.SingleLiveEvent
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.launch

/**
 * The TV QR sign-in: the cookie the web view returns is exchanged for an account, which
 * [accountEvent] delivers (the fragment finishes with it); failures go to [errors] as codes that
 * [errorMapper] turns into messages.
 */
internal class TvAuthViewModel(
    private val authByCookieUseCase: AuthByCookieUseCase,
) : BaseViewModel() {

    val errorMapper = DomikErrors()

    val accountEvent = SingleLiveEvent<MasterAccount>()

    fun onCookieReceived(cookie: Cookie) {
        showProgressData.postValue(true)
        viewModelScope.launch {
            authByCookieUseCase.execute(AuthByCookieUseCase.AuthByCookieRequest(cookie, AnalyticsFromValue.AUTH_BY_COOKIE))
                .onSuccess { accountEvent.postValue(it) }
                .onFailure {
                    showProgressData.postValue(false)
                    errors.postValue(errorMapper.exceptionToErrorCode(it))
                }
        }
    }
}
