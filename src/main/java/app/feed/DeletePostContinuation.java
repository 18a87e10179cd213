/*
 * Resumption object for the suspending deletePost on PostsDeleteHelper: it keeps the saved locals,
 * label and last result between suspensions and re-enters the owner when the coroutine resumes.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.post2.FeedSource;
import bh.r_2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.rhythm.feed.impl.PostsDeleteHelper", f = "PostsDeleteHelper.kt", l = {23, 26}, m = "deletePost-0E7RQCE")
public final class DeletePostContinuation extends ContinuationImpl {
    public Object state;
    public String postId;
    public FeedSource post;
    public Object result;
    public int continuationFlags;
    public final PostsDeleteHelper owner;

    public DeletePostContinuation(PostsDeleteHelper owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object outcome;
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so deletePost reads its state from
        // this object instead of the null arguments.
        this.continuationFlags = this.continuationFlags | Integer.MIN_VALUE;
        outcome = this.owner.deletePost(null, null, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A finished result is wrapped in r_2.
        return new r_2<>(outcome);
    }
}
