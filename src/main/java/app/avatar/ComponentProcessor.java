/*
 * Copies a Firebase registrar's components into a new list in their original order, replacing each
 * one whose `a` string is non-null with a copy that keeps its sets and ints but carries an
 * AvatarLoadCallback built from that string and the original component.
 */
package app.avatar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ComponentProcessor {
    public final List<Component<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component<?> next : componentRegistrar.getComponents()) {
            String str = next.a;
            if (str != null) {
                AvatarLoadCallback layerLoadNotificationHandler = new AvatarLoadCallback(str, next);
                int i = next.e;
                Set set = next.g;
                Set set2 = next.b;
                Set<Dependency> set3 = next.c;
                int i2 = next.d;
                // Only the callback slot differs from the original, so the argument order here
                // must match the Component constructor's parameter order.
                next = new Component<>(str, set2, set3, i2, i, layerLoadNotificationHandler, set);
            }
            arrayList.add(next);
        }
        return arrayList;
    }
}
