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

    /** The middle of the image's content (a missing side is the image's edge), or null without a relation. */
    @Nullable
    public SmartCenter getSmartCenter() {
        if (relation == null) return null;
        float left = relation.getLeft() != null ? relation.getLeft() : 0f;
        float right = relation.getRight() != null ? relation.getRight() : 1f;
        float top = relation.getTop() != null ? relation.getTop() : 0f;
        float bottom = relation.getBottom() != null ? relation.getBottom() : 1f;
        return new SmartCenter((left + right) / 2f, (top + bottom) / 2f);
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
