/*
 * Function0 whose kind selects one deferred action on target: inflating and binding a layout for
 * MainActivity, an idle prefetch pass on a RecyclerView, calling z0 on an h_2, or dispatching
 * OpenMainFeedButtonClicked. The prefetch branch reads the layout manager's RecyclerView, picks
 * the item after z1() and calls b on h0 with Long.MAX_VALUE inside a trace section.
 */
package app.ui.compat;

import android.os.Trace;

import androidx.recyclerview.widget.IdlePrefetchLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r_2;

import app.feed.footer.TelsaNoState;

import com.yandex.passport.internal.ui.domik.common.h_2;
import com.yandex.rhythm.MainActivity;

import feed3.FeedAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import viewbinding.FragmentContainerBinding;

public final class LazyAction implements Function0 {
    public final int kind;
    public final Object target;

    public LazyAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int position = 0;
        switch (kind) {
            case 0:
                int code = MainActivity.DEFAULT_CODE;
                // Inflated with no parent and not attached, so the caller still has to place the
                // returned binding's root in a view.
                return FragmentContainerBinding.bind(((MainActivity) target).getLayoutInflater().inflate(2131558429, null, false));
            case 1:
                IdlePrefetchLinearLayoutManager idlePrefetchLinearLayoutManager = (IdlePrefetchLinearLayoutManager) target;
                RecyclerView recyclerView = idlePrefetchLinearLayoutManager.c;
                // Returns Unit without work when c is null, the list is not in scroll state 0
                // (idle), h0 is null, or there is no adapter.
                if (recyclerView == null) {
                    return Unit.INSTANCE;
                }
                if (recyclerView.getScrollState() != 0) {
                    return Unit.INSTANCE;
                }
                r_2 prefetchRegistry = recyclerView.h0;
                if (prefetchRegistry == null) {
                    return Unit.INSTANCE;
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter == null) {
                    return Unit.INSTANCE;
                }
                int itemCount = adapter.getItemCount();
                int lastItem = idlePrefetchLinearLayoutManager.z1();
                // Picks the item after z1(): with itemCount 10, z1() 4 gives 5; z1() 9 gives 10,
                // past the end, so -1; z1() -1 with 10 items keeps 0; an empty adapter or any
                // other negative gives -1, and -1 skips the pass.
                if (lastItem != -1 || itemCount <= 0) {
                    if (lastItem >= 0) {
                        position = lastItem + 1;
                        if (position >= itemCount) {
                            position = -1;
                        }
                    } else {
                        position = -1;
                    }
                }

                idlePrefetchLinearLayoutManager.G = position;
                if (position != -1) {
                    // G holds the chosen position only while b runs; the finally block zeroes c on
                    // h0, closes the RV Prefetch section and sets G back to -1 even if b throws,
                    // keeping the begin and end trace calls paired.
                    try {
                        Trace.beginSection("RV Prefetch");
                        prefetchRegistry.b(Long.MAX_VALUE);
                    } finally {
                        prefetchRegistry.c = 0L;
                        Trace.endSection();
                        idlePrefetchLinearLayoutManager.G = -1;
                    }

                }
                return Unit.INSTANCE;
            case 2:
                ((h_2) target).z0();
                return null;
            default:
                ((TelsaNoState) target).actions.dispatch(FeedAction.OpenMainFeedButtonClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
