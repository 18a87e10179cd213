package app.attachments;

import statemachine.StateMachine;

// Tag 0 fades the editor in; any other tag fades it out without the play button.
public final class AlphaStepCallback implements StateMachine.TransitionListener {

    public final EditorPageFragment fragment;
    public final int tag;

    public AlphaStepCallback(EditorPageFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void onTransition(StateMachine.State oldState, StateMachine.State newState) {
        // The transition states are ignored; only the tag picks the action, so one instance always
        // does the same thing on every transition.
        switch (tag) {
            case 0:
                fragment.animateEditorAlpha(1.0f, null);
                break;
            default:
                // Fading out this way leaves the play button untouched, unlike animateEditorAlpha.
                fragment.animateEditorAlphaNoPlayButton(0.0f);
                break;
        }
    }
}
