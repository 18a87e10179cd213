/*
 * Builds the intent that opens the bind-phone flow in GlobalRouterActivity for a BindPhoneInput,
 * and maps the activity's result back to a LoginOutcome. createIntent first signals onCancel on
 * the factory's result callback. It then places BindPhoneProperties for the input's uid inside
 * LoginProperties, whose filter is limited to that uid's environment.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.BindPhoneInput
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import contract.ResultContract

internal class BindPhoneIntentContract(
    val intentFactory: PassportIntentFactory
) : ResultContract<BindPhoneInput, LoginOutcome?>() {

    override fun createIntent(context: Context, input: BindPhoneInput): Intent {
        val callback = intentFactory.resultCallback
        // onCancel is sent before any intent exists, so the callback hears it even when building
        // the intent then fails.
        callback.onCancel()
        val intent = try {
            val theme = input.theme
            // The filter admits accounts of the account's environment only.
            val filter = Filter.Builder()
                .setEnvironment(Environment.from(input.uid.getEnvironment2()))
                .build()
            // The bind-phone screen starts with an empty, editable number.
            val bindPhoneProperties = BindPhoneProperties(
                theme = input.theme,
                uid = com.yandex.passport.internal.entities.Uid.fromPassportUid(input.uid),
                phoneNumber = null,
                isPhoneEditable = true,
                webAmProperties = null,
                extras = null
            )
            // The route name and the flag value 16 travel with the LoginProperties into
            // GlobalRouterActivity; the request's origin is the source the flow is reported
            // under.
            GlobalRouterActivity.createIntent(
                context,
                LoginProperties(
                    theme = theme,
                    uid = null,
                    loginHint = null,
                    source = input.origin,
                    isNewUser = false,
                    filter = filter,
                    bindPhoneProperties = bindPhoneProperties
                ),
                "BindPhone",
                16
            )
        } catch (e: RuntimeException) {
            // A RuntimeException during building is reported to the callback first and then
            // rethrown, so the caller never receives an intent in that case.
            callback.onError(e)
            throw e
        }
        return intent
    }

    override fun parseResult(intent: Intent?, resultCode: Int): LoginOutcome? {
        // LoginOutcome.from alone decides the outcome from the returned intent and result code.
        return LoginOutcome.from(intent, resultCode)
    }
}
