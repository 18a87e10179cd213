/*
 * A composable body that draws one selectable tab per LoadCallback entry. The tab whose index
 * equals the pager state's j() is marked selected. Each tab's click action is a
 * LaunchPanelJobCallback kept in the composer and rebuilt only when the scope, state or entry
 * changed, or when no value is stored yet. Each label is a PanelContentRenderer of variant 0 for
 * that entry. The whole loop is skipped when the flags show no change and the composer allows
 * skipping.
 */
package debugpanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import r0.y1_2;

public final class PanelListRenderer implements Function2 {
    public final jh.b_2 entries;
    public final f0.b_2 state;
    public final Oi.c_2 scope;

    public PanelListRenderer(jh.b_2 entries, f0.b_2 state, Oi.c_2 scope) {
        this.entries = entries;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        u0.l_2 composer = (u0.l_2) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.B();
        } else {
            jh.b_2 entries = this.entries;
            ch.c_2.b_2 it = entries.new b_2();
            int count = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int count2 = count + 1;
                // count starts at 0 and grows by 1, so it can turn negative only after int
                // overflow; in that case ch.u_2.l() is called and a null throw raises
                // NullPointerException.
                if (count < 0) {
                    ch.u_2.l();
                    throw null;
                }
                LoadCallback entry = (LoadCallback) next;
                f0.b_2 sizeProvider = this.state;
                boolean selected = sizeProvider.j() == count;
                // The composer.K and composer.E calls bracket the remembered-value block for each
                // entry.
                composer.K(231620023);
                Oi.c_2 scope = this.scope;
                // Non-short-circuit | is used so all three checks run every time, even when an
                // earlier one already reports a change.
                boolean changed = composer.w(scope) | composer.J(sizeProvider) | composer.J(entry);
                Object rememberedValue = composer.u();
                // A stored value equal to u0.l_2.a_2.a also leads to building and storing a new
                // callback, as a change does.
                if (changed || rememberedValue == u0.l_2.a_2.a) {
                    rememberedValue = new LaunchPanelJobCallback(scope, sizeProvider, entry);
                    composer.n(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                composer.E();
                y1_2.b(selected, onClick, null, false, C0.b_2.c(1984670209, new PanelContentRenderer(0, entry), composer), null, 0L, 0L, null, composer,
                        24576);
                count = count2;
            }
        }
        return Unit.INSTANCE;
    }
}
