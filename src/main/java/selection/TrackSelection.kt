package selection

/** Whether a track type is being played: [Active] when one of its tracks is selected. */
sealed class TrackSelection {
    object Active : TrackSelection()
}
