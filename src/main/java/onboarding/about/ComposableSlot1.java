/*
 * Keeps a composable's arguments so that recomposition can call it again with the same values.
 * Kind 0 re-invokes AboutContentKt.ItemList with firstArg cast to a List. Any other kind
 * re-invokes TitleComposables.TitleComposable with firstArg cast to a String. Both branches cast
 * the first invoke argument to ComposerScope and pass callback and state through unchanged.
 */
package onboarding.about;

import modifier.Modifier2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposerScope;

import app.util.ChangedFlags;

import title.TitleComposables;

public final class ComposableSlot1 implements Function2 {
    public final int kind;
    public final Object firstArg;
    public final Function1 callback;
    public final Modifier2 state;
    public final int changedFlags;

    public ComposableSlot1(Object firstArg, Function1 callback, Modifier2 state, int changedFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.callback = callback;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // kind selects which composable is re-invoked on recomposition
        switch (kind) {
            case 0: {
                ComposerScope $composer = (ComposerScope) first;
                ((Integer) second).intValue();
                // Bit 0 is forced on in a copy of the stored flags before
                // ChangedFlags.updateChangedFlags derives the value handed to the composable, so
                // changedFlags itself is left as stored; the other branch repeats this step.
                int $changed = ChangedFlags.updateChangedFlags(changedFlags | 1);
                AboutContentKt.ItemList((List) firstArg, callback, state, $composer, $changed);
                return Unit.a;
            }
            default: {
                ComposerScope $composer = (ComposerScope) first;
                ((Integer) second).intValue();
                int $changed = ChangedFlags.updateChangedFlags(changedFlags | 1);
                TitleComposables.TitleComposable((String) firstArg, callback, state, $composer, $changed);
                return Unit.a;
            }
        }
    }
}
