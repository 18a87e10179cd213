/*
 * A vertical chooser layout that reports its visibility to listeners, turns the back key into a
 * callback, and asks an optional presenter to refresh after state restore. setVisibility feeds
 * setVisibleToUser. That stores the flag in the shared VisibilityTracker and, only when the flag
 * changes, notifies every registered listener with the tracker's computed value.
 * setOnBackClickListener stores the listener in AttachLayoutHolder and moves focus so that key
 * events reach this view, and onKeyPreIme then consumes the press. The presenter is set after
 * construction, so each use of it checks for null.
 */
package com.yandex.attachments.chooser;

import visibility.AttachCallbacks;
import visibility.VisibilityTracker;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import java.util.Objects;

import attachments.chooser.AttachLayoutHolder;

import app.chooser2.LimitedLinearLayout;

import observers.ObserverList;

public class AttachLayout extends LimitedLinearLayout implements AttachCallbacks {
    public final VisibilityTracker visibilityTracker = new VisibilityTracker(this);
    public final AttachLayoutHolder backKeyHandler;
    public AttachViewPresenter presenter;

    public AttachLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflates the children into this view before the back-key holder is built around it.
        inflate(context, R.layout.attachments_attach_layout, this);
        backKeyHandler = new AttachLayoutHolder(this);
    }

    @Override
    public final boolean isVisibleToUser() {
        return visibilityTracker.computeVisible();
    }

    @Override
    public final void addListener(Listener listener) {
        visibilityTracker.callbacks.add(listener);
    }

    @Override
    public final void removeListener(Listener listener) {
        visibilityTracker.callbacks.remove(listener);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Runs before the input method sees the key, so a back press with the keyboard open still
        // reaches the listener. With no listener or any other key, handled stays false and the
        // event goes to the superclass.
        AttachLayoutHolder backKeyHandler = this.backKeyHandler;
        AttachLayoutHolder.AttachLayoutListener listener = backKeyHandler.listener;
        boolean handled;
        if (listener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            View view = backKeyHandler.layout;
            // the back press is tracked on key down and consumed on key up
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // A repeated down, with a repeat count above 0, skips this branch and is passed on
                // unconsumed.
                KeyEvent.DispatcherState dispatcherState = view.getKeyDispatcherState();
                if (dispatcherState != null) {
                    dispatcherState.startTracking(event, backKeyHandler);
                }
                handled = true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent.DispatcherState dispatcherState = view.getKeyDispatcherState();
                if (dispatcherState != null) {
                    dispatcherState.handleUpEvent(event);
                }
                // Fires the listener only when the matching down was tracked and the gesture was
                // not canceled. The listener's return value decides whether the key is consumed.
                if (event.isTracking() && !event.isCanceled()) {
                    handled = listener.onBackClick();
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        return handled || super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is discarded and children are measured with unconstrained
        // height; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // After the framework restores the hierarchy, the presenter re-applies the current
        // selection to the view.
        super.onRestoreInstanceState(state);

        if (presenter != null) {
            presenter.updateView();
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Parcelable state = Objects.requireNonNull(superState);

        if (presenter != null) {
            presenter.getClass();
        }

        return state;
    }

    public void setOnBackClickListener(AttachLayoutHolder.AttachLayoutListener listener) {
        AttachLayoutHolder backKeyHandler = this.backKeyHandler;
        backKeyHandler.listener = listener;
        View view = backKeyHandler.layout;
        // focus the layout so that it receives the back key while a listener is set
        boolean shouldFocus = view.isShown() && backKeyHandler.listener != null;
        // Focus is changed only while the window has focus; otherwise the listener is stored and
        // focus is left as it is.
        if (view.hasWindowFocus()) {
            boolean hasFocus = view.hasFocus();
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            if (shouldFocus) {
                view.requestFocus();
            } else if (hasFocus) {
                View rootView = view.getRootView();
                if (rootView != null) {
                    rootView.requestFocus(View.FOCUS_UP);
                }
            }
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Any orientation other than VERTICAL throws, so the layout can never become horizontal.
        if (orientation != VERTICAL) {
            throw new IllegalArgumentException("AttachLayout must use only vertical orientation");
        }
        super.setOrientation(VERTICAL);
    }

    public void setPresenter(AttachViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only VISIBLE counts as visible to the user; INVISIBLE and GONE both map to false.
        setVisibleToUser(VISIBLE == visibility);
    }

    public void setVisibleToUser(boolean isVisible) {
        VisibilityTracker visibilityTracker = this.visibilityTracker;
        // Listeners hear only a flip of the stored flag, so repeated calls with the same value are
        // silent. Each listener receives the tracker's computed visibility rather than isVisible
        // itself.
        boolean changed = visibilityTracker.visibleToUser != isVisible;
        visibilityTracker.visibleToUser = isVisible;
        if (changed) {
            boolean visible = visibilityTracker.computeVisible();
            ObserverList.RewindableIterator<AttachCallbacks.Listener> iterator = visibilityTracker.observerIterator;
            // The shared iterator is rewound before each pass so that it starts again from the
            // first listener.
            iterator.rewind();
            while (iterator.hasNext()) {
                iterator.next().onVisibilityChanged(visible);
            }
        }
    }
}
