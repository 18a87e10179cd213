/*
 * Acts as a LiveData observer whose target type depends on the tag. Tag 0 expects a StateMachine
 * target and AnalyticsEvents values. Any other tag expects a DomikActivity target, calls its o()
 * and ignores the value. A mismatched target or value type throws ClassCastException.
 */
package app.attachments;

import androidx.lifecycle.Observer;

import app.callback.AnalyticsEvents;

import com.yandex.passport.internal.ui.domik.DomikActivity;

import statemachine.StateMachine;

// Tag 0 forwards the value to the state machine; any other tag notifies the DomikActivity.
public final class LiveDataObserver implements Observer<Object> {

    public final int tag;
    public final Object target;

    public LiveDataObserver(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (tag) {
            case 0:
                ((StateMachine) target).handleEvent((AnalyticsEvents) obj);
                break;
            default:
                int ignored = DomikActivity.N;
                ((DomikActivity) target).o();
                break;
        }
    }
}
