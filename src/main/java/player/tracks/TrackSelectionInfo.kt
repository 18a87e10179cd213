/*
 * Plain holder of a message, an optional default track and two format lists.
 */
package player.tracks

import playback.TrackErrorInfo

class TrackSelectionInfo(
    val message: String,
    val defaultTrack: TrackErrorInfo?,
    val allFormats: ArrayList<Any>,
    val selectedFormats: ArrayList<Any>
)
