/*
 * Supplies the challenge model for the set-current-account flow. Each call builds a fresh
 * dependency component from the process-wide one, binds the given uid and this view model, and
 * takes the instance from the session provider.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.createSetCurrentAccountComponent
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeBase
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel

internal class SetCurrentAccountViewModel : ChallengeViewModel() {

    override fun createModel(uid: Uid): ChallengeBase {
        val component = PassportDi.getPassportProcessGlobalComponent().createSetCurrentAccountComponent()
        return component.uid(uid)
            .viewModel(this)
            .build()
            .sessionProvider
            .get()
    }
}
