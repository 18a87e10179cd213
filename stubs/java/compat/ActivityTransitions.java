// Stands in for the login SDK's API 34 helper (an outlined class the tree lacks); only the member the
// app calls.
package compat;

import android.app.Activity;

/** Activity transitions through the API 34 override. */
public final class ActivityTransitions {
    private ActivityTransitions() {
    }

    /** Plays {@code exitAnim} when {@code activity} closes, with no enter animation. */
    public static void overrideCloseTransition(Activity activity, int exitAnim) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, exitAnim);
    }
}
