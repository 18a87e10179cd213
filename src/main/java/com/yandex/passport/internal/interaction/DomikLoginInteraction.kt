/*
 * Holds the login helper, the error mapper and the SMS-auth success and failure callbacks on top
 * of BaseInteraction's loading flag, error event and canceller list; it adds no methods.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.smsauth.SmsAuthSuccessFunction
import com.yandex.passport.internal.ui.domik.smsauth.SmsAuthErrorFunction

internal class DomikLoginInteraction(
    val domikLoginHelper: DomikLoginHelper,
    val errors: DomikErrors,
    val onSuccess: SmsAuthSuccessFunction,
    val onFailure: SmsAuthErrorFunction
) : BaseInteraction() {
}
