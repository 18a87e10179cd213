package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.BindPhoneInput
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.common.bitflag.EnumFlagHolder
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.properties.BindPhoneProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.toWebAmProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import contract.ResultContract

internal class BindPhoneIntentContract(
    val intentFactory: PassportIntentFactory
) : ResultContract<BindPhoneInput, LoginOutcome?>() {

    /**
     * Same order as the login contract: cancel the pending callback first, then build the intent,
     * reporting and rethrowing any RuntimeException.
     */
    override fun createIntent(context: Context, input: BindPhoneInput): Intent {
        val callback = intentFactory.resultCallback
        callback.onCancel()
        val intent = try {
            val theme = input.theme
            // The builder only gathers the environment and language; the Filter is built by hand
            // below from its fields.
            val builder = Filter.Builder().apply {
                primaryEnvironment = PassportEnvironment.from(input.uid.environment)
                language = input.language
            }
            // The primary environment is cast to PassportEnvironment and converted through its
            // integer code; the secondary environment stays null when the builder has none.
            val filter = Filter(
                Environment.from((builder.primaryEnvironment as PassportEnvironment).integer),
                builder.secondaryEnvironment?.let { Environment.from(it.integer) },
                EnumFlagHolder(builder.flags),
                builder.language
            )
            // The BNPL cookies are converted twice, once here and once for LoginProperties, so
            // both objects carry their own converted copy.
            val bindPhoneProperties = BindPhoneProperties(
                theme = input.theme,
                uid = com.yandex.passport.internal.entities.Uid.fromPassportUid(input.uid),
                origin = input.origin,
                isBackStepEnabled = input.isBackStepEnabled,
                expBnplCookies = input.expBnplCookies?.toWebAmProperties(),
                language = input.language
            )
            // The route name and the flag value 16 travel with the LoginProperties into
            // GlobalRouterActivity.
            GlobalRouterActivity.createIntent(
                context,
                LoginProperties(
                    filter = filter,
                    theme = theme,
                    bindPhoneProperties = bindPhoneProperties,
                    expBnplCookies = input.expBnplCookies?.toWebAmProperties()
                ),
                "BindPhone",
                16
            )
        } catch (e: RuntimeException) {
            callback.onError(e)
            throw e
        }
        return intent
    }

    override fun parseResult(intent: Intent?, resultCode: Int): LoginOutcome? {
        return LoginOutcome.from(intent, resultCode)
    }
}
