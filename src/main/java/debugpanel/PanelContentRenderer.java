/*
 * A composable content lambda with two behaviours, chosen by variant. Variant 0 draws the
 * LoadCallback argument's name as text in the theme's body2 style. Every other variant builds an
 * IntentFactory from the VideoBinder argument and places it inside AppTheme with dark mode off.
 * Both paths first test the change flags, and when the composer can skip they call composer.B()
 * instead of drawing.
 */
package debugpanel;

import observers.IntentFactory;
import app.player.observers.VideoBinder;
import app.theme.AppThemeKt;
import app.theme.AppTypography;
import app.theme.TypographyKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import r0.Z1_2;

public final class PanelContentRenderer implements Function2 {
    public final int variant;
    public final Object argument;

    public PanelContentRenderer(int variant, Object argument) {
        this.variant = variant;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 falls to default, which casts the argument to VideoBinder; an
        // argument of another type throws ClassCastException.
        switch (this.variant) {
            case 0:
                {
                    u0.l_2 composer = (u0.l_2) obj;
                    // Skip when nothing changed and the composer allows skipping
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
                        composer.B();
                    } else {
                        Z1_2.b(((LoadCallback) this.argument).name(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, ((AppTypography) composer.C(TypographyKt.LocalTypography)).body2, composer, 0, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    u0.l_2 composer = (u0.l_2) obj;
                    // This is the same skip test as variant 0. With flags 6, 6 & 3 is 2, so the
                    // call may skip; with flags 7, 7 & 3 is 3, so the content is always drawn.
                    if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
                        composer.B();
                    } else {
                        AppThemeKt.AppTheme(false, C0.b_2.c(1519293546, new IntentFactory((VideoBinder) this.argument), composer), composer, 48);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
