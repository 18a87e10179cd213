/*
 * Wraps the TargetFormatProvider that kind 0 of TrackSelectorFactoryLambda unwraps.
 */
package preload.setup

import formats.TargetFormatProvider

class TargetFormatHolder(val targetFormatProvider: TargetFormatProvider)
