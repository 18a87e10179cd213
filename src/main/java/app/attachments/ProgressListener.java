/*
 * A transition listener that picks one reaction by its kind: 0 fades the editor to alpha 0 through
 * the variant that leaves out the play button, and any other kind animates editor alpha back to 1.
 */
package app.attachments;

import statemachine.StateMachine;

public final class ProgressListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public ProgressListener(EditorPageFragment editorPageFragment, int i) {
        this.kind = i;
        this.owner = editorPageFragment;
    }

    @Override
    public final void onTransition(StateMachine.State state, StateMachine.State state2) {
        switch (this.kind) {
            case 0:
                this.owner.animateEditorAlphaNoPlayButton(0.0f);
                return;
            default:
                this.owner.animateEditorAlpha(1.0f, null);
                return;
        }
    }
}
