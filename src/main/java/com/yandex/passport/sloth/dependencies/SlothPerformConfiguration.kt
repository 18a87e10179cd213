/*
 * Wraps the list of PerformerFactory instances as one immutable value.
 */
package com.yandex.passport.sloth.dependencies

data class SlothPerformConfiguration(
    val binders: List<PerformerFactory>
)
