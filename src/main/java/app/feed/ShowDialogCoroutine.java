/*
 * Suspend lambda that shows the dialog matching a post's status. The create and invoke pair builds
 * a fresh copy carrying the same status, dependencies, callback and deferred action, then runs its
 * body with Unit. The body never suspends: one status shows an alert directly, two others hand off
 * to a separately launched coroutine, and the rest do nothing.
 */
package app.feed;

import app.concurrency.CoroutineBuilders;
import app.concurrency.CoroutineScope;
import app.continuation.Continuation;
import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;
import app.runtime.ResultKt;
import app.ui.controls.ActionCallback;

import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig;
import com.yandex.rhythm.core.Text;
import com.yandex.rhythm.feed.impl.FeedDependencies;
import com.yandex.rhythm.feed.impl.FeedMode;
import com.yandex.rhythm.metrica.EventDataImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.feed.DeferredAction;

@DebugMetadata(c = "com.yandex.rhythm.feed.impl.FeedPostStatusDialogNavigator$showDialog$1", f = "FeedPostStatusDialogNavigator.kt", l = {}, m = "invokeSuspend")
public final class ShowDialogCoroutine extends SuspendLambda implements Function2 {
    public final PostStatus status;
    public final FeedDependencies navigator;
    public final ActionCallback postData;
    public final DeferredAction router;

    public ShowDialogCoroutine(PostStatus status, FeedDependencies navigator, ActionCallback postData, DeferredAction router, Continuation completion) {
        super(2, completion);
        this.status = status;
        this.navigator = navigator;
        this.postData = postData;
        this.router = router;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        ActionCallback postData;
        DeferredAction router;
        postData = this.postData;
        router = this.router;
        return (Continuation<Unit>) (Continuation) new ShowDialogCoroutine(this.status, this.navigator, postData, router, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowDialogCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        EventDataImpl metricaEventData;
        Text.Res title;
        int messageResId;
        Text.Res message;
        Text.Res resource;
        AlertFragmentConfig alertConfig;
        PostDeclinedDialogCoroutine pendingDeclinedCoroutine;
        // Rethrows any failure carried in the incoming result before dialog work starts.
        ResultKt.throwOnFailure(result);
        switch (this.status.ordinal()) {
            case 2:
                FeedDependencies navigator = this.navigator;
                // The alert's analytics event is the base event data tagged with the
                // post_on_moderation attribute.
                metricaEventData = navigator.baseEventData.withAttribute("post_on_moderation");
                title = new Text.Res(2132018591, null);
                // The message text depends on the base feed mode: a collection feed gets one
                // string resource and any other mode gets the other.
                messageResId = FeedDependencies.resolveBaseMode(navigator.currentFeedMode) instanceof FeedMode.CollectionFeed ? 2132017551 : 2132017406;
                message = new Text.Res(messageResId, null);
                resource = new Text.Res(2132018589, null);
                alertConfig = new AlertFragmentConfig(metricaEventData, resource, title, message, null, null, null, 112);
                navigator.navigator.showAlert(alertConfig);
                break;
            case 3:
            case 5:
                // Ordinals 3 and 5 share one path: the declined-dialog coroutine receives all four
                // captured values and runs in the dependencies' scope, so this body returns Unit
                // without waiting for it.
                pendingDeclinedCoroutine = new PostDeclinedDialogCoroutine(this.status, this.navigator, this.postData, this.router, null);
                CoroutineBuilders.launch(this.navigator.scope, null, null, pendingDeclinedCoroutine, 3);
                break;
        }
        // Ordinals other than 2, 3 and 5 fall through to here without showing a dialog.
        return Unit.INSTANCE;
    }
}
