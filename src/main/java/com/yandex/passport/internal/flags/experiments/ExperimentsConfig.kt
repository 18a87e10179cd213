/*
 * Carries experiment values, per-key restriction lists and an optional extra string. toString
 * joins all three with spaces and prints a null extra as "null".
 */
package com.yandex.passport.internal.flags.experiments

internal class ExperimentsRestrictions(
    @JvmField val experiments: Map<String, String>,
    @JvmField val restrictions: Map<String, List<ExperimentRestriction>>,
    @JvmField val extra: String?,
) {
    override fun toString(): String = "$experiments $restrictions $extra"
}
