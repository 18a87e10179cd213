/*
 * Extends the material bottom-sheet behavior in three ways: a tap outside an expanded sheet
 * collapses it, vertical drags inside the sheet are intercepted by the sheet, and on tablet
 * screens the sheet is anchored to the top centre. onInterceptTouchEvent records the down position
 * and whether the down landed outside an expanded sheet, and onTouchEvent acts on that flag at
 * ACTION_UP. The touch handlers and the nested-scroll stop hook do nothing until onLayoutChild has
 * run once and set isAttachedToLayout, which also fills in touchSlop. CallbackList keeps the
 * internal SheetCallback registered ahead of any caller-supplied callback.
 */
package com.yandex.attachments.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Arrays;
import java.util.List;

import app.attach.editor.SheetLayoutListener;

public class ModalBottomSheetBehavior extends BottomSheetBehavior<View> {
    @NonNull
    public final SheetCallback sheetCallback;
    public boolean isAttachedToLayout;
    /**
     * Each constructor sets this to collapsed and then overwrites it with the current state; an
     * outside tap resets it to collapsed.
     */
    public int restoredState;
    public DisplayConfig displayConfig;
    public float downX;
    public float downY;
    /**
     * Zero until onLayoutChild fills it from ViewConfiguration. The touch handlers return early
     * before then anyway.
     */
    public int touchSlop;
    public boolean touchOutside;

    public ModalBottomSheetBehavior() {
        this.sheetCallback = new SheetCallback();
        this.restoredState = STATE_COLLAPSED;
        super.setBottomSheetCallback(this.sheetCallback);
        this.restoredState = getState();
    }

    public ModalBottomSheetBehavior(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.sheetCallback = new SheetCallback();
        this.restoredState = STATE_COLLAPSED;
        super.setBottomSheetCallback(this.sheetCallback);
        this.restoredState = getState();
    }

    @Override
    public final void setBottomSheetCallback(@NonNull BottomSheetBehavior.BottomSheetCallback callback) {
        super.setBottomSheetCallback(new CallbackList(this.sheetCallback, callback));
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent,
            @NonNull View child,
            @NonNull MotionEvent ev) {
        if (!this.isAttachedToLayout) {
            return false;
        }

        // Down position and the outside flag are captured on every down; the flag is set only
        // when the sheet is expanded.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.touchOutside =
                    getState() == BottomSheetBehavior.STATE_EXPANDED &&
                            !parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY());
            this.downX = ev.getX();
            this.downY = ev.getY();
        }
        // Distances are measured from the last recorded down. Example: with touchSlop 8, a down at
        // (100, 300) and a move to (104, 280), diffY is 20, which exceeds both 8 and diffX of 4,
        // so the move counts as vertical.
        final float diffX = Math.abs(this.downX - ev.getX());
        final float diffY = Math.abs(this.downY - ev.getY());
        boolean isScrollingUp = diffY > this.touchSlop && diffY > diffX;
        // A vertical move inside the sheet is intercepted unless a drag is already under way, so
        // the sheet receives it instead of its child.
        boolean isScrolledInside = isScrollingUp
                && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && getState() != BottomSheetBehavior.STATE_DRAGGING
                && parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY());

        // While touchOutside is set, every event of the gesture is intercepted and routed to
        // onTouchEvent.
        if (this.touchOutside || isScrolledInside || super.onInterceptTouchEvent(parent, child, ev)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        this.isAttachedToLayout = true;
        // The slop is looked up only once; later layouts keep the cached value.
        if (this.touchSlop <= 0) {
            final Context ctx = parent.getContext();
            this.touchSlop =
                    ViewConfiguration.get(ctx).getScaledTouchSlop();
        }
        super.onLayoutChild(parent, child, layoutDirection);
        // Returns true after super has positioned the child, telling the parent that the child is
        // laid out.
        return true;
    }

    @Override
    public final boolean onMeasureChild(@NonNull CoordinatorLayout parent,
            @NonNull View child,
            int layoutDirection,
            int widthUsed,
            int layoutDirection2,
            int heightUsed) {
        // Created on the first measure and reused afterwards.
        if (this.displayConfig == null) {
            this.displayConfig = new DisplayConfig(parent.getContext());
        }
        DisplayConfig displayConfig = this.displayConfig;

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        boolean isTablet = displayConfig.isTablet;
        // On tablets, as read from the is_sw600 resource, the sheet is anchored top-centre. Width
        // is forced to match the parent on every device.
        if (isTablet) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT;

        super.onMeasureChild(parent,
                child,
                layoutDirection,
                widthUsed,
                layoutDirection2,
                heightUsed);
        // Returning true tells CoordinatorLayout that the child was measured here.
        return true;
    }

    @Override
    public final void onStopNestedScroll(@NonNull CoordinatorLayout parent,
            @NonNull View child,
            @NonNull View target,
            int layoutDirection) {
        // The nested-scroll stop is forwarded only after the first layout.
        if (this.isAttachedToLayout) {
            super.onStopNestedScroll(parent,
                    child,
                    target,
                    layoutDirection);
        }
    }

    @Override
    public final boolean onTouchEvent(@NonNull CoordinatorLayout parent,
            @NonNull View child,
            @NonNull MotionEvent ev) {
        if (!this.isAttachedToLayout) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Collapses only if the gesture began outside an expanded sheet and the up is also
            // outside. A gesture that starts outside but ends inside does nothing, and the flag is
            // cleared on every up.
            if (this.touchOutside &&
                    !parent.isPointInChildBounds(child, (int) ev.getX(), (int) ev.getY())) {
                setState(STATE_COLLAPSED);
                this.restoredState = STATE_COLLAPSED;
            }
            this.touchOutside = false;
        }
        // Events of an outside gesture are consumed here without reaching super. The up event
        // reaches super because the flag has just been cleared.
        if (this.touchOutside || super.onTouchEvent(parent, child, ev)) {
            return true;
        }
        return false;
    }

    public static final class DisplayConfig {
        public final boolean isTablet;

        public DisplayConfig(@NonNull Context context) {
            // Resolved once from the is_sw600 boolean resource of the given context.
            this.isTablet = context.getResources().getBoolean(R.bool.is_sw600);
        }
    }

    public final class SheetCallback extends BottomSheetCallback {
        public final ModalBottomSheetBehavior behavior = ModalBottomSheetBehavior.this;
        public SheetLayoutListener insetsListener;

        @Override
        public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public final void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Entering STATE_SETTLING registers a layout listener on the sheet's parent, and any
            // other state removes it. The null check stops repeated settling events from adding a
            // second listener.
            if (newState == BottomSheetBehavior.STATE_SETTLING) {
                if (this.insetsListener == null) {
                    SheetLayoutListener sheetLayoutListener =
                            new SheetLayoutListener(this, bottomSheet);
                    this.insetsListener = sheetLayoutListener;
                    View bottomSheetContainer = (View) bottomSheet.getParent();
                    bottomSheetContainer.addOnLayoutChangeListener(
                            sheetLayoutListener);
                }
            } else if (this.insetsListener != null) {
                View bottomSheetContainer = (View) bottomSheet.getParent();
                bottomSheetContainer.removeOnLayoutChangeListener(
                        this.insetsListener);
                this.insetsListener = null;
            }
        }
    }

    public static final class CallbackList extends BottomSheetCallback {
        @NonNull
        public final List<BottomSheetCallback> callbacks;

        public CallbackList(@NonNull BottomSheetCallback... callbacks) {
            // Arrays.asList keeps the argument order, so the callbacks are invoked in the order
            // passed: the internal callback before the caller's.
            this.callbacks = Arrays.asList(callbacks);
        }

        @Override
        public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
            for (BottomSheetCallback callback : callbacks) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        }

        @Override
        public final void onStateChanged(@NonNull View bottomSheet, int newState) {
            for (BottomSheetCallback callback : callbacks) {
                callback.onStateChanged(bottomSheet, newState);
            }
        }
    }
}
