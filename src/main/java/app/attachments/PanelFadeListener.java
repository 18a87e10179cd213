/*
 * A transition listener that picks one reaction by its kind: 0 calls startRendering(false) on the
 * owning fragment, 1 animates editor alpha to 0 with no callback, and any other kind shows the
 * editor brick's alert. The two state arguments are not read.
 */
package app.attachments;

import statemachine.StateMachine;

public final class PanelFadeListener implements StateMachine.TransitionListener {
    public final int kind;
    public final EditorPageFragment owner;

    public PanelFadeListener(EditorPageFragment editorPageFragment, int i) {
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
                this.owner.animateEditorAlpha(0.0f, null);
                return;
            default:
                this.owner.editorBrickProvider.get().showAlert();
                return;
        }
    }
}
