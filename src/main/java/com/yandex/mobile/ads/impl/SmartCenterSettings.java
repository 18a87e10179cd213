package com.yandex.mobile.ads.impl;

import androidx.annotation.Nullable;

/**
 * How an image is centred in a view of another shape: the relation of its content to the image's
 * edges, each side a fraction of the image or null where it is not given. In Java, so that callers
 * may read both {@code getRelation()} and {@code relation}.
 */
public final class SmartCenterSettings {
    @Nullable
    private final Relation relation;

    public SmartCenterSettings(@Nullable Relation relation) {
        this.relation = relation;
    }

    @Nullable
    public Relation getRelation() {
        return relation;
    }

    /** The content's sides, as fractions of the image's width and height. */
    public static final class Relation {
        @Nullable private final Float left;
        @Nullable private final Float top;
        @Nullable private final Float right;
        @Nullable private final Float bottom;

        public Relation(@Nullable Float left, @Nullable Float top, @Nullable Float right, @Nullable Float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Nullable public Float getLeft() { return left; }
        @Nullable public Float getTop() { return top; }
        @Nullable public Float getRight() { return right; }
        @Nullable public Float getBottom() { return bottom; }
    }
}
