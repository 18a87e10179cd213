/*
 * Pairs a SlothDependenciesFactory with a PrimarySlothPerformConfiguration in one value whose two
 * properties are read-only.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.SlothDependenciesFactory

internal class SlothConfiguration(
    val dependenciesFactory: SlothDependenciesFactory,
    val performConfiguration: PrimarySlothPerformConfiguration,
)
