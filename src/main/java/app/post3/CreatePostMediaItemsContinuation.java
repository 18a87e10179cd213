package app.post3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

/**
 * Continuation for the suspend function named in the metadata, holding its state between
 * suspension points.
 */
@DebugMetadata(c = "com.yandex.rhythm.business.post.create.CreatePostHelper", f = "CreatePostHelper.kt", l = {72}, m = "createPostMediaItems")
public final class CreatePostMediaItemsContinuation extends ContinuationImpl {
    public CreatePostHelper helper;
    public final CreatePostHelper outer;
    public Object result;
    public int label;

    public CreatePostMediaItemsContinuation(CreatePostHelper createPostHelper, ContinuationImpl continuation) {
        super(continuation);
        this.outer = createPostHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Setting the sign bit marks this as a resumed call, so the target function reuses this
        // continuation instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        // uploadMediaItems keeps its own frame, not this one, so a resume here calls it afresh
        // with no media (its null check throws).
        return this.outer.uploadMediaItems(null, this);
    }
}
