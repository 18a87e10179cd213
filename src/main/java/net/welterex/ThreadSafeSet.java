package net.welterex;

import java.util.LinkedHashSet;

import org.jetbrains.annotations.NotNull;

/**
 * add and remove synchronize on the set; readers must lock it too.
 */
public final class ThreadSafeSet<T> {
    @NotNull
    public final LinkedHashSet<T> items = new LinkedHashSet<>();

    public final void add(T productId) {
        synchronized (items) {
            items.add(productId);
        }
    }

    @NotNull
    public final LinkedHashSet<T> getItems() {
        return items;
    }

    public final void remove(T productOrderDetail) {
        synchronized (items) {
            items.remove(productOrderDetail);
        }
    }
}
