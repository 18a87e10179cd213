/*
 * Decides which registration or sign-in screen comes next and asks the shared view model to show
 * it. The flow starts in routeAfterSuggestions, which uses the track's origin and the account
 * suggestions to do one of three things: call back to sign in, show the suggestion list, or hand
 * over to routeRegistration. That method then picks a neo-phonish, password or login screen from
 * the allowed account sources and a feature flag. Each screen is posted as a DialogAction that
 * holds a Callable or factory to build the fragment later, a tag, and a cancelable flag.
 */
package com.yandex.passport.internal.ui.domik

import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.interaction.RegTrackInteraction
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.network.response.PhoneConfirmationResult
import com.yandex.passport.internal.ui.RegTrackAction
import com.yandex.passport.internal.ui.base.DialogAction
import com.yandex.passport.internal.ui.domik.accountnotfound.AccountNotFoundFragment
import com.yandex.passport.internal.ui.domik.accountnotfound.AccountNotFoundScreenFactory
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import java.util.concurrent.Callable
import com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginFragment
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeoPhonishLegalFragment
import com.yandex.passport.internal.ui.domik.password_creation.PasswordCreationFragment
import com.yandex.passport.internal.ui.domik.sms.SmsCodeEntryFragment
import com.yandex.passport.internal.ui.domik.sms.neophonishauth.NeoPhonishAuthFragment
import com.yandex.passport.internal.ui.domik.suggestions.AccountSuggestFragment

/**
 * Keeps no mutable state of its own; every route posts to showFragmentEvent with postValue, which
 * LiveData accepts from any thread.
 */
internal class RegistrationNavigator(
    val commonViewModel: CommonViewModel,
    private val flagRepository: FlagRepository
) {

    /**
     * Branches on the ordinal of the track's origin. An ordinal outside 0 to 6 throws
     * NoWhenBranchMatchedException, so adding an origin to RegTrack.RegOrigin needs a matching
     * branch here.
     */
    fun routeAfterSuggestions(
        regTrack: RegTrack,
        accountSuggestions: AccountSuggestResult,
        registerNeoPhonishInteraction: RegTrackInteraction,
        onAuthRequired: (RegTrack, String?) -> Unit,
        regNotAllowedCallback: () -> Unit,
        cancelable: Boolean,
    ) {
        // Origins are grouped by their position in RegTrack.RegOrigin
        when (regTrack.regOrigin.ordinal) {
            // These ordinals are the only ones that can reach routeRegistration, and only when the
            // suggestion list is empty.
            0, 1, 5, 6 -> {
                when {
                    // Exactly one suggestion with INSTANT mode skips the list and signs in
                    // straight away with that suggestion's login.
                    accountSuggestions.suggestedAccounts.size == 1
                            && accountSuggestions.suggestedAccounts[0].modes.contains(AccountSuggestResult.SuggestionMode.INSTANT) -> {
                        onAuthRequired(regTrack, accountSuggestions.suggestedAccounts[0].login)
                    }

                    // Two or more suggestions, or a single one without INSTANT, show the list;
                    // whether it can be dismissed is left to the caller's cancelable flag.
                    accountSuggestions.suggestedAccounts.isNotEmpty() -> {
                        commonViewModel.showFragmentEvent.postValue(
                            DialogAction(
                                SuggestionsFragmentCallable(regTrack, accountSuggestions),
                                AccountSuggestFragment.className,
                                cancelable,
                            )
                        )
                    }

                    else -> {
                        // An empty suggestion list moves on to choosing a registration screen.
                        routeRegistration(
                            regTrack,
                            accountSuggestions,
                            registerNeoPhonishInteraction,
                            regNotAllowedCallback
                        )
                    }
                }
            }

            // Ordinal 2 always shows a cancelable suggestion list, even when the list is empty or
            // holds one INSTANT account.
            2 -> {
                commonViewModel.showFragmentEvent.postValue(
                    DialogAction(
                        SuggestionsFragmentCallable(regTrack, accountSuggestions),
                        AccountSuggestFragment.className,
                        true,
                    )
                )
            }

            // Like the first group, a single INSTANT suggestion signs in directly, but every other
            // case shows a cancelable list, even an empty one.
            3, 4 -> {
                when {
                    accountSuggestions.suggestedAccounts.size == 1
                            && accountSuggestions.suggestedAccounts[0].modes.contains(AccountSuggestResult.SuggestionMode.INSTANT) -> {
                        onAuthRequired(regTrack, accountSuggestions.suggestedAccounts[0].login)
                    }

                    else -> {
                        commonViewModel.showFragmentEvent.postValue(
                            DialogAction(
                                SuggestionsFragmentCallable(regTrack, accountSuggestions),
                                AccountSuggestFragment.className,
                                true,
                            )
                        )
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Checks the allowed account sources in a fixed order: neo-phonish first, then portal. When
     * neither applies, it reports that registration is not allowed.
     */
    fun routeRegistration(
        currentTrack: RegTrack,
        accountSuggestions: AccountSuggestResult,
        registerNeoPhonishInteraction: RegTrackInteraction,
        regNotAllowedCallback: () -> Unit,
    ) {
        val hasPortalAccount =
            accountSuggestions.accountSources.contains(AccountSuggestResult.AccountSource.PORTAL)
        val hasNeoPhonishAccount =
            accountSuggestions.accountSources.contains(AccountSuggestResult.AccountSource.NEO_PHONISH)

        // Only the two turbo-auth origins count here; every other origin skips the neo-phonish
        // branch.
        val isTurboAuth = currentTrack.regOrigin == RegTrack.RegOrigin.TURBO_AUTH_AUTH
                || currentTrack.regOrigin == RegTrack.RegOrigin.TURBO_AUTH_REG
        val isLiteAllowed =
            currentTrack.properties.filter.includes(AccountType.LITE)
        val isAcceptedLegal = currentTrack.isLegalAccepted

        when {
            // All three conditions must hold. If one fails, a response that also lists PORTAL
            // falls through to the portal branch. For example, neo-phonish and portal sources with
            // a non-turbo origin lead to password or login creation.
            hasNeoPhonishAccount && isTurboAuth && isLiteAllowed -> {
                // With legal terms accepted, the track is submitted at once; otherwise a
                // non-cancelable legal screen comes first.
                if (isAcceptedLegal) {
                    registerNeoPhonishInteraction.submitRegTrack(currentTrack)
                } else {
                    commonViewModel.showFragmentEvent.postValue(
                        DialogAction(
                            NeophonishLegalCallable(currentTrack),
                            NeoPhonishLegalFragment.TAG,
                            false,
                        )
                    )
                }
            }

            hasPortalAccount -> {
                val isPasswordNotNullFlagEnabled =
                    flagRepository.get(FeatureFlags.registrationLoginCreation)
                val isLegalAccepted = currentTrack.isLegalAccepted
                // Password creation is shown only when legal terms are accepted and the
                // registrationLoginCreation flag is off. For example, accepted terms with the flag
                // on still go to the login screen.
                if (isLegalAccepted && !isPasswordNotNullFlagEnabled) {
                    // Variant 0 makes TrackFragmentCallable build a PasswordCreationFragment,
                    // which requires currentTrack to be a RegTrack.
                    commonViewModel.showFragmentEvent.postValue(
                        DialogAction(
                            TrackFragmentCallable(
                                currentTrack,
                                0
                            ),
                            PasswordCreationFragment.TAG, true
                        )
                    )
                } else {
                    commonViewModel.showFragmentEvent.postValue(
                        DialogAction(
                            LiteOrChooseLoginFragmentFactory(
                                currentTrack,
                                1
                            ),
                            ChooseLoginFragment.TAG, true
                        )
                    )
                }
            }

            else -> regNotAllowedCallback()
        }
    }

    /**
     * Shows the neo-phonish SMS sign-in screen as cancelable, built by PhoneSmsFragmentFactory
     * with variant 1 from the track and the confirmation result.
     */
    fun showNeoPhonishSmsAuth(track: RegTrack, result: PhoneConfirmationResult) {
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                PhoneSmsFragmentFactory(track, result, 1),
                NeoPhonishAuthFragment.TAG,
                true,
            )
        )
    }

    fun showSmsDialog(
        regTrack: RegTrack,
        result: PhoneConfirmationResult,
        cancelable: Boolean
    ) {
        val fragmentTag = SmsCodeEntryFragment.TAG
        // Unlike the other screens here, the SMS code entry is posted with the DIALOG transition
        // type.
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                SmsFragmentCallable(regTrack, result),
                fragmentTag,
                cancelable,
                DialogAction.TransitionType.DIALOG,
            )
        )
    }

    fun showUsernameScreen(regTrack: RegTrack, cancelable: Boolean) {
        // The tag is a literal string, so the compiler does not check it against any class.
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                RegTrackAction(2, regTrack),
                "com.yandex.passport.internal.ui.domik.username.a",
                cancelable,
            )
        )
    }

    /** No account has the login of [regTrack]: the screen offering to register with it. */
    fun showRegNeeded(regTrack: RegTrack) {
        // The fragment is built only when the Callable is called, and AccountNotFoundFragment's
        // canonical name serves as its tag.
        commonViewModel.showFragmentEvent.postValue(
            DialogAction(
                Callable { BaseDomikFragment.baseNewInstance(regTrack, AccountNotFoundScreenFactory(0)) },
                AccountNotFoundFragment::class.java.canonicalName!!,
                true,
            )
        )
    }
}
