package app.attachments;

import android.view.View;

// Reapplies the fullscreen mode of the current state when system UI visibility changes.
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final EditorPageFragment fragment;

    public SystemUiVisibilityListener(EditorPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // The visibility bits are ignored; the current state alone decides fullscreen, so any
        // system UI change gets the state's mode reapplied.
        fragment.setFullscreen(fragment.stateMachine.currentState.fullscreen);
    }
}
