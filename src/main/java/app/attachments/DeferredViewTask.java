package app.attachments;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class DeferredViewTask implements Runnable {

    public final int value;
    public final int tag;
    // EditorPageFragment for tag 0, SideSheetBehavior otherwise.
    public final Object target;

    public DeferredViewTask(int value, int tag, Object target) {
        this.tag = tag;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // The tag decides how target is cast; a target of the wrong type for its tag fails with
        // ClassCastException at run time, not at construction.
        switch (tag) {
            case 0:
                ((EditorPageFragment) target).handlePageChange(value);
                break;
            default:
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // The view comes from a reference held by the behavior and may be null, in which
                // case nothing is done.
                View view = (View) behavior.q.get();
                if (view != null) {
                    behavior.A(view, value, false);
                }
                break;
        }
    }
}
