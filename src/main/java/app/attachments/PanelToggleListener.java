/*
 * A transition listener that picks one reaction by its kind: 0 calls startRendering(true) on the
 * owning fragment, and any other kind animates editor alpha to 0 with no callback. The state
 * arguments are not read.
 */
package app.attachments;

import statemachine.StateMachine;

public final class PanelToggleListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public PanelToggleListener(EditorPageFragment editorPageFragment, int i) {
        this.kind = i;
        this.owner = editorPageFragment;
    }

    @Override
    public final void onTransition(StateMachine.State state, StateMachine.State state2) {
        switch (this.kind) {
            case 0:
                this.owner.startRendering(true);
                return;
            default:
                this.owner.animateEditorAlpha(0.0f, null);
                return;
        }
    }
}
