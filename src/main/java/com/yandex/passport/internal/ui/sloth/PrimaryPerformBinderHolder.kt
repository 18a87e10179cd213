/*
 * Wraps one SlothPerformerRegistry in a read-only property.
 */
package com.yandex.passport.internal.ui.sloth

import com.yandex.passport.internal.sloth.performers.SlothPerformerRegistry

internal class PrimaryPerformBinderHolder(
    val primarySlothPerformBinder: SlothPerformerRegistry
)
