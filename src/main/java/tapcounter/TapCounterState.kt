package tapcounter

/** Taps counted in the current series and the time (ms) of the last counted tap. */
data class TapCounterState(val lastTapTime: Long = 0L, val tapCount: Int = 0)
