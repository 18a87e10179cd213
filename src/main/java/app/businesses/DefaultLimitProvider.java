/*
 * Supplies the number 50 when invoked. The only constructor fixes kind at 0, so invoke always
 * takes the first branch.
 */
package app.businesses;

import kotlin.jvm.functions.Function0;

public final class DefaultLimitProvider implements Function0 {
    public final int kind;

    public DefaultLimitProvider() {
        this.kind = 0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return 50;
            default:
                throw null;
        }
    }
}
