package com.yandex.passport.internal.ui.domik.smsauth

import com.yandex.passport.internal.ui.EventError

/**
 * Forwards every sign-in error unchanged to the owner's error event.
 */
class SmsAuthErrorFunction(val owner: AuthBySmsViewModel) : Function1<EventError, Unit> {
    override fun invoke(error: EventError) {
        owner.errorEvent.postValue(error)
    }
}
