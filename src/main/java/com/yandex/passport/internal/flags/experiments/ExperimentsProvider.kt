package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.internal.flags.FlagRepository

/**
 * The experiment values as the SDK sees them: the local overrides and the flag repository that
 * reads them first. ServiceFactory builds it; no file reads a value of it yet.
 */
internal class ExperimentsProvider(
    val experimentsOverrides: ExperimentsOverrides,
    val flagRepository: FlagRepository,
)
