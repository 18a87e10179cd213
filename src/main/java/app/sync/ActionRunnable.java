/*
 * Runnable whose kind selects one of three cleanup steps on target: clearing a binding's items,
 * dropping both references of a ReferencePair, or failing a DatabaseProvider still in state 1 with
 * a timeout message.
 */
package app.sync;

import div.DivView;

import holder.ReferencePair;

import service.DatabaseProvider;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AccountItemBinding) target).items.clear();
                return;
            case 1:
                ReferencePair pair = (ReferencePair) target;
                pair.second = null;
                pair.first = null;
                return;
            default:
                DatabaseProvider provider = (DatabaseProvider) target;
                // Checking state and calling fail under the provider's lock keeps another thread
                // synchronized on it from changing state between the check and the failure.
                synchronized (provider) {
                    if (provider.state == 1) {
                        provider.fail(1, "Timed out while binding");
                    }
                }
                return;
        }
    }

    /**
     * Builds a kind 0 runnable, so running it clears the items of the given binding.
     */
    public ActionRunnable(DivView view, AccountItemBinding target) {
        this.kind = 0;
        this.target = target;
    }
}
