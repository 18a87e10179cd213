/*
 * Listens to state-machine transitions and ignores both states. Tag 0 animates the editor to alpha
 * 0, passing null as the second argument. Any other tag animates it to alpha 1 through the variant
 * without the play button.
 */
package app.attachments;

import statemachine.StateMachine;

// Counterpart of AlphaStepCallback with the opposite alpha targets.
public final class ReverseAlphaStepCallback implements StateMachine.TransitionListener {

    public final EditorPageFragment fragment;
    public final int tag;

    public ReverseAlphaStepCallback(EditorPageFragment fragment, int tag) {
        this.tag = tag;
        this.fragment = fragment;
    }

    @Override
    public final void onTransition(StateMachine.State oldState, StateMachine.State newState) {
        switch (tag) {
            case 0:
                fragment.animateEditorAlpha(0.0f, null);
                break;
            default:
                fragment.animateEditorAlphaNoPlayButton(1.0f);
                break;
        }
    }
}
