package ui

/**
 * Keeps whether the activity is resumed, as [PauseResumeObserver] copies it in, and updates what
 * depends on it.
 */
internal interface ResumeStateTracker {
    var activityResumed: Boolean

    fun update()
}
