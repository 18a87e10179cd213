// Stand-in for the maker's video player SDK (not available): only the members the app calls, doing the plain work.
package trackselection

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import formats.TargetFormatProvider

/** Whether the mono-bitrate selection is on and how many steps it may degrade. */
class TrackConfig(val enableSelectMonoBitrate: Boolean, val degradationSteps: Int)

/** Makes the player's track selectors from the given parameters; the format provider and config are kept as given. */
class TrackSelectorFactory(
    val targetFormatProvider: TargetFormatProvider,
    val parameters: DefaultTrackSelector.Parameters,
    val trackConfig: TrackConfig,
    val mode: Int,
)
