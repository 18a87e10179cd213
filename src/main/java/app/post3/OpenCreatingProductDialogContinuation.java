/*
 * Resumption frame for the suspending CreatePostModel.openCreatingProductDialog call. When
 * resumed, it records the value, sets label's sign bit and calls that method again with false, 0,
 * two nulls and itself.
 */
package app.post3;

import com.yandex.rhythm.business.post.create.CreatePostModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.rhythm.business.post.create.CreatePostModel", f = "CreatePostModel.kt", l = {291}, m = "openCreatingProductDialog")
public final class OpenCreatingProductDialogContinuation extends ContinuationImpl {
    public CreatePostModel model;
    public final CreatePostModel outerModel;
    public Object result;
    public int label;

    public OpenCreatingProductDialogContinuation(CreatePostModel createPostModel, ContinuationImpl continuation) {
        super(continuation);
        this.outerModel = createPostModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Whatever comes back, the suspension marker included, is returned without wrapping,
        // unlike the createProduct frame.
        return this.outerModel.openCreatingProductDialog(false, 0, null, null, this);
    }
}
