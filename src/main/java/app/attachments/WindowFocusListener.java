package app.attachments;

import android.view.ViewTreeObserver;

// Reapplies the fullscreen mode of the current state when window focus changes.
public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final EditorPageFragment fragment;

    public WindowFocusListener(EditorPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The focus flag is ignored; the mode always comes from the state machine's current state,
        // so gaining or losing focus restores the same setting.
        fragment.setFullscreen(fragment.stateMachine.currentState.fullscreen);
    }
}
