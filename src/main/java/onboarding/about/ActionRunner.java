/*
 * Wraps one of three deferred actions as a no-argument Kotlin function, where kind decides how
 * owner and payload are cast and used. Kind 0 calls owner as a one-argument function with a
 * ScreenEvent. Kind 1 hands a FeedEvent to a MediaItemDelegate's itemTouchHelper. Any other kind
 * dispatches a delete action for the payload's media item through the adapter's viewActions. Every
 * branch returns Unit.a.
 */
package onboarding.about;

import screen.ScreenEvent;

import app.action.MediaItemAdapterDelegate;
import analytics.events2.FeedEvent;
import app.collection.post.AddingProductPostAction;
import app.feed.delegates.MediaItemDelegate;

import content.FeedPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionRunner(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) owner).invoke((ScreenEvent) payload);
                return Unit.a;
            case 1:
                MediaItemDelegate delegate = (MediaItemDelegate) owner;
                delegate.itemTouchHelper.handleEvent((FeedEvent) payload);
                return Unit.a;
            default:
                MediaItemAdapterDelegate adapter = (MediaItemAdapterDelegate) owner;
                adapter.viewActions.dispatch(new AddingProductPostAction.DeleteMediaItem(((FeedPayload) payload).mediaItem));
                return Unit.a;
        }
    }
}
