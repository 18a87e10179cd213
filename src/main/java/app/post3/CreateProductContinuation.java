/*
 * Resumption frame for the suspending CreatePostHelper.createProduct call. When resumed, it saves
 * the incoming value, flags label and calls createProduct again, passing itself as the
 * continuation.
 */
package app.post3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.rhythm.business.post.create.CreatePostHelper", f = "CreatePostHelper.kt", l = {129}, m = "createProduct-gIAlu-s")
public final class CreateProductContinuation extends ContinuationImpl {
    public CreatePostHelper helper;
    public final CreatePostHelper outer;
    public String productName;
    public Object result;
    public int label;

    public CreateProductContinuation(CreatePostHelper createPostHelper, ContinuationImpl continuation) {
        super(continuation);
        this.outer = createPostHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Sets the sign bit while the low bits keep their value, so a label of 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.outer.createProduct(null, this);
        // A suspension marker is handed up as it is; any finished value is wrapped in bh.r_2
        // first.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new bh.r_2<>(outcome);
    }
}
