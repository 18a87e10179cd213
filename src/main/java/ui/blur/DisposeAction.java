package ui.blur;

import app.core.Disposable;
import app.events.StringListenerRegistry;

/**
 * One Disposable type that undoes one of two registrations, chosen by kind.
 */
public final class DisposeAction implements Disposable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DisposeAction(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void cancel() {
        // kind selects which registration is undone
        switch (kind) {
            // kind 0 expects a BlurInsetsProvider target and a BlurInsetsListener argument; wrong
            // types throw ClassCastException.
            case 0:
                ((BlurInsetsProvider) target).removeListener((BlurInsetsProvider.BlurInsetsListener) argument);
                break;
            // Any other kind treats target as a StringListenerRegistry and removes a listener
            // (a ResetPositionListener) from its list.
            default:
                ((StringListenerRegistry) target).listeners.remove((StringListenerRegistry.StringListener) argument);
                break;
        }
    }
}
