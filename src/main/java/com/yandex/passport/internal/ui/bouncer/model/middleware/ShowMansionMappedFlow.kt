/*
 * Turns each ShowMansion action into either a native Fallback action or a StartSloth action
 * carrying web login parameters. Collecting this flow collects the filtering upstream through a
 * mapping collector, which reads its login policy, base properties, flag repository and reporter
 * from the middleware. Incoming values are expected to be ShowMansion already, because the mapper
 * casts them without checking.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.report.BindPhoneNumberEvent
import com.yandex.passport.internal.report.UidStringParam
import com.yandex.passport.internal.sloth.toAccountEnvironment
import com.yandex.passport.internal.sloth.toCommonWebProperties
import com.yandex.passport.internal.sloth.toSlothLoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerUiState
import com.yandex.passport.sloth.data.SlothAction
import com.yandex.passport.sloth.data.SlothParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowMansionMappedFlow(
    private val upstream: ShowMansionAcceptFlow,
    private val middleware: ShowMansionMiddleware,
) : Flow<BouncerAction> {

    class ShowMansionMapCollector(
        private val downstream: FlowCollector<BouncerAction>,
        private val middleware: ShowMansionMiddleware,
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            // The cast throws ClassCastException for any other value, so this collector must only
            // sit behind the ShowMansion filter.
            val action = value as BouncerAction.ShowMansion
            val properties = action.properties

            // Social and mailish accounts, filtered logins and ineligible setups use the native fallback
            val slothAction: BouncerAction = if (
                !middleware.webAmFlag.isEligible(properties) ||
                properties.filter.secondaryEnvironment != null ||
                action.selectedAccount?.accountType == AccountType.SOCIAL ||
                action.selectedAccount?.accountType == AccountType.MAILISH
            ) {
                // The action's account context is passed into the fallback state, so the native
                // screen continues with the same accounts and selection.
                BouncerAction.Fallback(BouncerUiState.Fallback(
                    properties,
                    action.canGoBack,
                    action.masterAccounts,
                    action.selectedAccount,
                    action.isAccountChangeAllowed,
                    action.isRelogin,
                ))
            } else {
                // Branches are tried from top to bottom and the first match wins: phone binding,
                // then turbo parameters, then registration first, then a fixed uid, then a
                // phonish-only filter, and otherwise a plain login. For example, properties with
                // both a uid and isRegistrationFirst set start registration, not relogin.
                val slothAction = when {
                    properties.bindPhoneProperties != null -> {
                        SlothAction.PhoneConfirm(
                            uid = properties.bindPhoneProperties!!.uid,
                            properties = middleware.properties.toSlothLoginProperties(properties),
                            phoneNumber = properties.bindPhoneProperties!!.phoneNumber,
                            isEditable = properties.bindPhoneProperties!!.isPhoneEditable
                        ).also {
                            // Reports that phone binding has started, with the uid as a string,
                            // once for each action that takes this branch.
                            middleware.reporter.reportVararg(BindPhoneNumberEvent.BindPhoneNumberStarted.event,
                                UidStringParam(it.uid.value.toString()))
                        }
                    }
                    properties.turboAuthParams != null -> {
                        SlothAction.Turbo(
                            turboPhone = properties.turboAuthParams!!.phoneNumber,
                            turboMailAddress = properties.turboAuthParams!!.email,
                            tuboFirstName = properties.turboAuthParams!!.firstName,
                            turboLastName = properties.turboAuthParams!!.lastName,
                            properties = middleware.properties.toSlothLoginProperties(properties),
                        )
                    }
                    properties.uiProperties.isRegistrationFirst -> {
                        // Going back is offered only when there is at least one master account to
                        // return to.
                        SlothAction.Registration(
                            properties = middleware.properties.toSlothLoginProperties(properties),
                            canGoBack = action.masterAccounts.isNotEmpty()
                        )
                    }
                    properties.uid != null -> {
                        // The user name is the selected account's login, or the login hint when
                        // there is no selected account or its login is null.
                        SlothAction.Relogin(
                            uid = properties.uid!!,
                            properties = middleware.properties.toSlothLoginProperties(properties),
                            userName = action.selectedAccount?.login ?: properties.loginHint,
                            isAccountChangeAllowed = action.isAccountChangeAllowed,
                        )
                    }
                    properties.filter.containsExactly(AccountType.PHONISH) -> {
                        SlothAction.Phonish(
                            properties = middleware.properties.toSlothLoginProperties(properties)
                        )
                    }
                    else -> {
                        // The login hint prefills the user name, and going back again depends on
                        // having any master account.
                        SlothAction.Login(
                            userName = properties.loginHint,
                            properties = middleware.properties.toSlothLoginProperties(properties),
                            canGoBack = action.masterAccounts.isNotEmpty()
                        )
                    }
                }

                // Only the primary environment is used, because any action whose filter has a
                // secondary environment was already sent to the fallback. The bundle-cache flag is
                // read again for each action.
                val params = SlothParams(
                    variant = slothAction,
                    environment = properties.filter.primaryEnvironment.toAccountEnvironment(),
                    startUrl = null,
                    properties = properties.webAmProperties.toCommonWebProperties(
                        middleware.flagsRepository.get(FeatureFlags.webAmUseBundleCache)
                    ),
                )

                BouncerAction.StartSloth(params)
            }

            // Exactly one action is emitted for each incoming ShowMansion value, whichever branch
            // produced it.
            downstream.emit(slothAction)
        }
    }

    override suspend fun collect(collector: FlowCollector<BouncerAction>) {
        upstream.collect(ShowMansionMapCollector(collector, middleware))
    }
}
