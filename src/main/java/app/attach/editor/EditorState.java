/*
 * Holds one file's editor settings (offset, length, visibility, entities, padding, crop rectangle
 * and margins), and update derives the next state either from a previous one or from defaults.
 */
package app.attach.editor;

import android.graphics.RectF;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.common.ui.EntityState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EditorState {
    public final ArrayList entities;
    public final long length;
    public final long offset;
    public final Padding padding;
    public final boolean visible;

    public final Margins margins;
    public final RectF cropRect;

    public EditorState(long offset, long length, boolean visible, List<EntityState> entities, Padding padding, RectF cropRect, Margins margins) {
        this.offset = offset;
        this.length = length;
        this.visible = visible;
        // Copied into a fresh list, so later changes to the caller's list do not reach this state;
        // the entity objects themselves are shared.
        this.entities = new ArrayList<>(entities);
        this.padding = padding;
        this.cropRect = cropRect;
        this.margins = margins;
    }

    /**
     * Always takes the given crop rectangle and margins; offset, length, visibility, entities and
     * padding come from state when it is non-null.
     */
    public static EditorState update(FileInfo info, EditorState state, RectF cropRect, Margins margins) {
        if (state != null) {
            ArrayList entities = state.entities;
            long length = state.length;
            boolean visible = state.visible;
            return new EditorState(state.offset, length, visible, entities, state.padding, cropRect, margins);
        }
        // Defaults are offset 0, length equal to info.dateAdded, visible, no entities and zero
        // padding; info must be non-null here. StateCache.putState drops a state that still
        // matches these with a null crop.
        return new EditorState(0L, info.dateAdded, true, Collections.emptyList(), new Padding(), cropRect, margins);
    }

    public static final class Padding {
        public final int bottom;
        public final int left;
        public final int right;
        public final int top;

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        public Padding() {
            left = 0;
            top = 0;
            right = 0;
            bottom = 0;
        }
    }
    public static final class Margins {
        public final float bottom;
        public final float left;
        public final float right;
        public final float top;

        public Margins(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
        public Margins() {
            left = 0.0F;
            top = 0.0F;
            right = 0.0F;
            bottom = 0.0F;
        }
    }
}
