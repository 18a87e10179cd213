/*
 * Mirrors lifecycle pause and resume into a ResumeStateTracker, setting its resumed flag before
 * asking it to update.
 */
package ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class PauseResumeObserver(private val target: ResumeStateTracker) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        target.activityResumed = false
        target.update()
    }

    override fun onResume(owner: LifecycleOwner) {
        target.activityResumed = true
        target.update()
    }
}
