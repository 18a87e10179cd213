/*
 * A LinkedList capped at five elements. When the list is full, each overridden insert method first
 * evicts one element from the end opposite to where the new one goes.
 */
package net.playerutils;

import java.util.LinkedList;

public final class BoundedLinkedList<T> extends LinkedList<T> {
    public final int maxSize = 5;

    @Override
    public final boolean add(T element) {
        // Example: with [a,b,c,d,e], add(f) pops a and leaves [b,c,d,e,f].
        if (super.size() >= maxSize) {
            pop();
        }
        return super.add(element);
    }

    @Override
    public final void addFirst(T element) {
        if (super.size() >= maxSize) {
            removeLast();
        }
        super.addFirst(element);
    }

    @Override
    public final void addLast(T element) {
        if (super.size() >= maxSize) {
            removeFirst();
        }
        super.addLast(element);
    }

    @Override
    public final boolean offer(T element) {
        if (super.size() >= maxSize) {
            poll();
        }
        return super.offer(element);
    }

    @Override
    public final void push(T element) {
        // push inserts at the front, so eviction is from the back: pushing f onto [a,b,c,d,e]
        // gives [f,a,b,c,d].
        if (super.size() >= maxSize) {
            removeLast();
        }
        super.push(element);
    }
}
