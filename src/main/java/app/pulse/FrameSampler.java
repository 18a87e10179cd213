/*
 * Holds the state for sampling after a touch: a main-looper Handler and a delay used by
 * FrameSampleCallback, plus a map from pointer id to a recorded position. startSampling clears the
 * map, marks sampling active and requests the next Choreographer frame, which schedules a
 * PulseTask. recordPointer stores one pointer per call and refreshes the squared touch slop.
 */
package app.pulse;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.MotionEvent;

import app.dispatch.DispatchAdapter;

import com.yandex.pulse.mvi.Timestamp;

import io.appmetrica.analytics.MviTouchEvent;

public final class FrameSampler {
    public final DispatchAdapter owner;
    public final long delayMillis;
    public final Handler handler;
    public final SparseArray<PointF> pointers = new SparseArray<>();
    public boolean active;
    public int slopSquared;

    public boolean started;

    public FrameSampler(DispatchAdapter owner, final long delayMillis) {
        // The main looper means posted tasks run on the UI thread, whichever thread builds the
        // sampler.
        handler = new Handler(Looper.getMainLooper());
        started = true;
        this.owner = owner;
        this.delayMillis = delayMillis;

        active = false;
    }

    public void startSampling(long timeMillis, String action) {
        // Points from an earlier interaction are dropped before a new sample begins.
        pointers.clear();
        active = true;
        Choreographer.getInstance().postFrameCallback(new FrameSampleCallback(
                this, new Timestamp(timeMillis), action
        ));
    }

    public void recordPointer(MviTouchEvent event) {
        // The slop is stored squared, so a slop of 8 gives 64.
        slopSquared = event.touchSlop * event.touchSlop;

        int pointerIndex = 0;
        // For a secondary finger, the action word carries that pointer's index. For every other
        // action, index 0 is used.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            pointerIndex = (event.action &
                    MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        int id = event.pointerIds[pointerIndex];
        PointF pt = new PointF(event.points[pointerIndex].x, event.points[pointerIndex].y);
        // put replaces any earlier point stored under the same id.
        pointers.put(id, pt);
    }
}
