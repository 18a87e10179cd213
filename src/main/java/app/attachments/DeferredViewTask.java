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
                // The sheet settles into the state through the behaviour's own setter (its view
                // reference and settle step are private to the library).
                behavior.setState(value);
                break;
        }
    }
}
