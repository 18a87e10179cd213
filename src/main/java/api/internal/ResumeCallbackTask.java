/*
 * When run, reports a suspension with cause 1 on the ClientConnectionCallbacks it holds; the
 * second constructor argument goes to StateTask.
 */
package api.internal;

public final class ResumeCallbackTask
        extends StateTask {

    public final ClientConnectionCallbacks target;

    public ResumeCallbackTask(ClientConnectionCallbacks callbackManager, ClientConnectionCallbacks callbackManager2) {
        super(callbackManager2);
        this.target = callbackManager;
    }

    @Override
    public final void run() {
        this.target.onConnectionSuspended(1);
    }
}
