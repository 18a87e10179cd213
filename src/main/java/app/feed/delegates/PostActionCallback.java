/*
 * Zero-argument callback whose kind chooses the action at invoke time: kind 0 sends a
 * delete-product view action through a ProductItemDelegate, and every other kind forwards a
 * trace-item click, built from a LabeledValue, to a Function1.
 */
package app.feed.delegates;

import com.yandex.rhythm.business.post.create.CreatePostAction;

import app.ui.content.LabeledValue;

import debugpanel.PanelAction;

import posts.PostHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostActionCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PostActionCallback(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * target and payload are cast according to kind, so a mismatched pair is not caught at
     * construction and throws ClassCastException only here.
     */
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((ProductItemDelegate) this.target).viewActions.sendViewAction(new CreatePostAction.DeleteProductItem(((PostHolder) this.payload).post));
                return Unit.INSTANCE;
            default:
                PanelAction.BottomSheetAction.TraceItemClick panelAction = new PanelAction.BottomSheetAction.TraceItemClick(((LabeledValue) this.payload).label, ((LabeledValue) this.payload).value);
                ((Function1) this.target).invoke(panelAction);
                return Unit.INSTANCE;
        }
    }
}
