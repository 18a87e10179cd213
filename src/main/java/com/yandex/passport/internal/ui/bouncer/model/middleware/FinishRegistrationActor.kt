package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.reporters.FlagGatedReporter
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase

/**
 * The bouncer's actor for a finished registration, built by `BadgesComponentProvider` (kind 1)
 * from the upgrade URL use case, the flags and the reporter. It holds the three; no file calls a
 * member of it.
 */
internal class FinishRegistrationActor(
    val getUpgradeUrlUseCase: GetUpgradeUrlUseCase,
    val flagRepository: FlagRepository,
    val reporter: FlagGatedReporter,
)
