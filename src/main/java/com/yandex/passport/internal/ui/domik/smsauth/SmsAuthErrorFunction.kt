/*
 * Forwards each error it is invoked with to the owner view model by posting it to that model's
 * errors.
 */
package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.sms.auth.AuthBySmsViewModel

internal class SmsAuthErrorFunction(val owner: AuthBySmsViewModel) : Function1<EventError, Unit> {
    override fun invoke(error: EventError) {
        owner.errors.postValue(error)
    }
}
