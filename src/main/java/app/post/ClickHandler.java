/*
 * One click listener that picks its action from kind and casts target and payload to the types
 * that action needs, so the three fields must be built as a matching set or onClick throws
 * ClassCastException.
 */
package app.post;

import adapter.BusinessViewHolder;

import android.view.View;

import business.BusinessItem;

import com.yandex.mobile.ads.impl.nv;
import com.yandex.mobile.ads.impl.uu0;

import feed.post.ui.FeedPostPresenter;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((SliderPostDelegate) target)
                    .refreshVideoPage((FeedPostPresenter) payload);
                return;
            case 1:
                // Kind 1 forwards the clicked business item's id and name to the holder's
                // listener.
                BusinessViewHolder.Listener listener = ((BusinessViewHolder) target).listener;
                BusinessItem businessItem = (BusinessItem) payload;
                listener.onBusinessClick(businessItem.id, businessItem.name);
                return;
            // Any kind other than 0 or 1 lands here and hands target, payload and the clicked view
            // to uu0.m.
            default:
                uu0.m((uu0) target, (nv.g_2) payload, view);
                return;
        }
    }
}
