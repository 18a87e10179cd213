package net.playerutils;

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

    /**
     * Calls the action for each item of a copy taken under the set's lock, so the action may add
     * or remove items.
     */
    public final void forEach(@NotNull java.util.function.Consumer<? super T> action) {
        java.util.ArrayList<T> snapshot;
        synchronized (items) {
            snapshot = new java.util.ArrayList<>(items);
        }
        for (T item : snapshot) {
            action.accept(item);
        }
    }

    public final void remove(T productOrderDetail) {
        synchronized (items) {
            items.remove(productOrderDetail);
        }
    }
}
