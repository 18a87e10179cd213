/*
 * Adapts a no-argument Kotlin function to Android's long-click callback, running it on every long
 * press and always reporting the event as consumed.
 */
package analytics.events2;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class LongClickListener implements View.OnLongClickListener {

    public final Function0 action;

    public LongClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.action.invoke();
        return true;
    }
}
