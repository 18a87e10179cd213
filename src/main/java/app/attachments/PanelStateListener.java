/*
 * A transition listener that picks one reaction by its kind: kinds 0 and 1 both call
 * startRendering(false) on the owning fragment, and any other kind shows the editor brick's alert.
 * The two state arguments are not read.
 */
package app.attachments;

import statemachine.StateMachine;

public final class PanelStateListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public PanelStateListener(EditorPageFragment editorPageFragment, int i) {
        this.kind = i;
        this.owner = editorPageFragment;
    }

    @Override
    public final void onTransition(StateMachine.State state, StateMachine.State state2) {
        switch (this.kind) {
            case 0:
                this.owner.startRendering(false);
                return;
            case 1:
                this.owner.startRendering(false);
                return;
            default:
                this.owner.editorBrickProvider.get().showAlert();
                return;
        }
    }
}
