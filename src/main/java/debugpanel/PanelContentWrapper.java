/*
 * A lambda that reruns one of two composables with stored arguments. Variant 0 calls
 * DebugPanelContent with the argument cast to GenericResultCallback. Any other variant calls
 * ButtonWithIcon with the argument cast to String. Both get the same callback and modifier, plus
 * the stored changed flags with bit 0 set and passed through A1.f_2.v.
 */
package debugpanel;

import app.ui.content.TraceControlsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelContentWrapper implements Function2 {
    public final int variant;
    public final Object argument;
    public final Function1 callback;
    public final G0.k_2 modifier;
    public final int changed;

    /**
     * The constructor's parameter order differs from the field order: variant is the last
     * parameter, so callers pass it fifth.
     */
    public PanelContentWrapper(Object argument, Function1 callback, G0.k_2 modifier, int changed, int variant) {
        this.variant = variant;
        this.argument = argument;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        u0.l_2 composer = (u0.l_2) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    // ORing with 1 forces bit 0 on; for example, 4 becomes 5 and 5 stays 5.
                    int flags = A1.f_2.v(this.changed | 1);
                    Function1 function1 = this.callback;
                    G0.k_2 modifier2 = this.modifier;
                    DebugPanelContentKt.DebugPanelContent((GenericResultCallback) this.argument, function1, modifier2, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int flags = A1.f_2.v(this.changed | 1);
                    Function1 function1 = this.callback;
                    G0.k_2 modifier2 = this.modifier;
                    TraceControlsKt.ButtonWithIcon((String) this.argument, function1, modifier2, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
