/*
 * Holds collection entities in a mutable map keyed by String, starting empty.
 */
package collections.data;

import app.collection.CollectionEntity;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class CollectionCache {

    @NotNull
    public final HashMap<String, CollectionEntity> entries = new HashMap<>();
}
