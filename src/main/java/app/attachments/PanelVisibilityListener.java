/*
 * A transition listener that picks one reaction by its kind: 1 calls startRendering(true) on the
 * owning fragment, while kind 0 and every other kind show the editor brick's alert. The two state
 * arguments are not read.
 */
package app.attachments;

import statemachine.StateMachine;

public final class PanelVisibilityListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public PanelVisibilityListener(EditorPageFragment editorPageFragment, int i) {
        this.kind = i;
        this.owner = editorPageFragment;
    }

    @Override
    public final void onTransition(StateMachine.State state, StateMachine.State state2) {
        switch (this.kind) {
            case 0:
                this.owner.editorBrickProvider.get().showAlert();
                return;
            case 1:
                this.owner.startRendering(true);
                return;
            default:
                this.owner.editorBrickProvider.get().showAlert();
                return;
        }
    }
}
