/*
 * Zero-argument callback that branches on kind: kind 0 asks a MediaItemDelegate to send a delete
 * action for the payload's media item, and any other kind passes an ActionEventPayload to a
 * StatisticClickListener.
 */
package app.feed.delegates;

import com.yandex.rhythm.business.post.create.CreatePostAction;

import app.preview.PreviewMediaItem;

import profile.header.ActionEvent;
import profile.header.ProfileHeaderViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostActionRunnable implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PostActionRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The casts depend on kind, so the constructor accepts any objects and a wrong pairing fails
     * here with ClassCastException.
     */
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MediaItemDelegate) this.target).viewActions.sendViewAction(new CreatePostAction.DeleteMediaItem(((PreviewMediaItem) this.payload).mediaItem));
                return Unit.INSTANCE;
            default:
                ((ProfileHeaderViewHolder.StatisticClickListener) this.target).onStatisticClick((ActionEvent.ActionEventPayload) this.payload);
                return Unit.INSTANCE;
        }
    }
}
