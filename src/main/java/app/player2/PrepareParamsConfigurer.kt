/*
 * Copies codec preferences into a PrepareParams builder. Preparing without codec init needs both
 * permission and no prior start; for example, allowed but already started gives false.
 */
package app.player2

import playback.PrepareParams

class PrepareParamsConfigurer(
    private val allowPrepareWithoutCodecs: Boolean,
    private val hasStarted: Boolean,
    private val preferredH264: Boolean
) : Function1<PrepareParams.Builder, Unit> {
    override fun invoke(builder: PrepareParams.Builder) {
        builder.prepareWithoutInitCodecs = allowPrepareWithoutCodecs && !hasStarted
        builder.preferredH264 = preferredH264
    }
}
