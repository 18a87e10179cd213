/*
 * Creates a new BusinessesListData with its no-argument constructor each time it is invoked.
 */
package app.businesses;

import kotlin.jvm.functions.Function0;

public final class DefaultFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new BusinessesListData();
    }
}
