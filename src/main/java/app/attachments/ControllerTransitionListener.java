/*
 * A transition listener whose kind picks the reaction on the owning EditorPageFragment: kind 0
 * fades the editor controls, kind 1 animates editor alpha to 0, and any other kind animates it
 * back to 1.
 */
package app.attachments;

import statemachine.StateMachine;

public final class ControllerTransitionListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public ControllerTransitionListener(EditorPageFragment editorPageFragment, int i) {
        this.kind = i;
        this.owner = editorPageFragment;
    }

    @Override
    public final void onTransition(StateMachine.State state, StateMachine.State state2) {
        switch (this.kind) {
            case 0:
                this.owner.editorBrickProvider.get().fadeControls(true);
                return;
            case 1:
                this.owner.animateEditorAlpha(0.0f, null);
                return;
            // Default catches every value other than 0 and 1, not only 2.
            default:
                this.owner.animateEditorAlpha(1.0f, null);
                return;
        }
    }
}
