/*
 * Callback that, when invoked, sends a product-item click action for the held post through the
 * delegate's viewActions.
 */
package app.feed.delegates;

import com.yandex.rhythm.business.post.create.CreatePostAction;

import posts.PostHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostCreateCallback implements Function0 {
    public final ProductItemDelegate dispatcher;
    public final PostHolder postState;

    public PostCreateCallback(ProductItemDelegate dispatcher, PostHolder postState) {
        this.dispatcher = dispatcher;
        this.postState = postState;
    }

    public final Object invoke() {
        // The post field is read each time the callback is invoked, not when it is built.
        this.dispatcher.viewActions.sendViewAction(new CreatePostAction.ProductItemClick(this.postState.post));
        return Unit.INSTANCE;
    }
}
