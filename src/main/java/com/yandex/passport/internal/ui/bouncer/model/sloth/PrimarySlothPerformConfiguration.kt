/*
 * Wraps one SlothPerformerRegistry so that SlothConfiguration can carry it as its
 * performConfiguration.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth

import com.yandex.passport.internal.sloth.performers.SlothPerformerRegistry

internal class PrimarySlothPerformConfiguration(
    val primarySlothPerformBinder: SlothPerformerRegistry,
)
