/*
 * Keeps the profile presenter's state in step with the account's auth state by collecting the
 * authState flow and mapping each value to a ProfileState. LoggedIn goes through a DrawFunction
 * built with the account, while LoggedOut and Unknown map to fixed states.
 */
package app.profile.ui

import app.auth.AuthState
import kotlinx.coroutines.flow.FlowCollector
import ui.blur.DrawFunction

class AccountChangesObserver(
    private val model: UserProfilePresenter
) {

    suspend fun observe() {
        // Suspends for as long as the flow keeps emitting, and runs in the caller's coroutine.
        model.accountManager.authState.collect(AccountChangesCollector(model))
    }

    private class AccountChangesCollector(private val model: UserProfilePresenter) : FlowCollector<AuthState> {

        override suspend fun emit(value: AuthState) {
            when (value) {
                is AuthState.LoggedIn -> {
                    model.updateState {
                        // The result is cast to ProfileState, so a DrawFunction result of another
                        // type throws ClassCastException here.
                        DrawFunction(model, 5, value.account).invoke(this) as ProfileState
                    }
                }
                is AuthState.LoggedOut -> {
                    model.updateState {
                        ProfileState.LoggedOut
                    }
                }
                AuthState.Unknown -> {
                    model.updateState {
                        ProfileState.Undefined
                    }
                }
            }
        }
    }

}
