package com.yandex.passport.internal.ui.bouncer.roundabout;

import java.util.List;

import slabs.ChunkAdapter;

/**
 * Item list adapter backed by the list passed to the constructor.
 */
public final class RoundaboutItemList extends ChunkAdapter<Object> {

    // Not meant to be called; always throws.
    public RoundaboutItemList() {
        super(null);
        throw null;
    }

    /**
     * The list is handed straight to the adapter base.
     */
    public RoundaboutItemList(List list) {
        super(list);
    }
}
