package app.ui.player

/** A copy of this state with the given flags changed (what the Kotlin callers call `copy`). */
fun SliderVideoState.copy(
    isPlaying: Boolean = this.isPlaying,
    isLoading: Boolean = this.isLoading,
    isError: Boolean = this.isError,
    isVsidButtonVisible: Boolean = this.isVsidButtonVisible,
): SliderVideoState = SliderVideoState(isPlaying, isLoading, isError, isVsidButtonVisible)
