/*
 * Resumption object for the suspending load on FeedRemoteHelper, holding its saved locals, label
 * and last result between suspensions.
 */
package app.feed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.post2.FeedSource;
import bh.r_2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.rhythm.feed.impl.FeedRemoteHelper", f = "FeedRemoteHelper.kt", l = {35, 37}, m = "load-yxL6bBk")
public final class LoadContinuation extends ContinuationImpl {
    public FeedRemoteHelper loader;
    public Object postState;
    public FeedSource post;
    public int labelState;
    public Object result;
    public int continuationFlags;
    public final FeedRemoteHelper owner;

    public LoadContinuation(FeedRemoteHelper owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        Object outcome;
        this.result = result;
        // The sign bit flags a resumption, so load restores its state from this object and ignores
        // the placeholder null, 0 and false arguments.
        this.continuationFlags = this.continuationFlags | Integer.MIN_VALUE;
        outcome = this.owner.load(null, null, 0, false, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        // A completed outcome is wrapped in r_2, while the suspension marker above passes through
        // unwrapped.
        return new r_2<>(outcome);
    }
}
