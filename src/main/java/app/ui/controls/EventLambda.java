/*
 * No-argument callback that sends one fixed event to the captured onEvent function and returns
 * Unit.
 */
package app.ui.controls;

import debugpanel.PanelAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventLambda implements Function0 {
    public final Function1 onEvent;
    public final int kind;

    public EventLambda(int i, Function1 function1) {
        this.kind = i;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends CloseButtonClick; any other kind, e.g. 1, sends an empty string through the
        // same Function1, so the receiver has to accept both types.
        switch (this.kind) {
            case 0:
                PanelAction.SettingsAction.CloseButtonClick uiAction = PanelAction.SettingsAction.CloseButtonClick.INSTANCE;
                this.onEvent.invoke(uiAction);
                return Unit.INSTANCE;
            default:
                this.onEvent.invoke("");
                return Unit.INSTANCE;
        }
    }
}
