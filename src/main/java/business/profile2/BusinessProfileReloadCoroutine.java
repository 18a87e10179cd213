/*
 * Runs the business profile reload as a coroutine body that never suspends. First it updates the
 * model state through LoadingStateLambda with true flags. It then sends a ReloadContentAction
 * event and asks the account manager to reload account data. Last, it updates the state again with
 * false and null. create builds a fresh copy bound to the same model, and invoke runs that copy
 * from a scope with Unit as input, so every launch starts clean.
 */
package business.profile2;

import app.business.ui.SelfPageActionLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.feed.collections.LoadingStateLambda;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

import com.yandex.rhythm.dialog.core.model.ButtonAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.yandex.rhythm.profile.business.BusinessProfileModel$reload$1", f = "BusinessProfileModel.kt", l = {}, m = "invokeSuspend")
public final class BusinessProfileReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BusinessProfileModel model;

    public BusinessProfileReloadCoroutine(BusinessProfileModel businessProfileModel, Continuation<? super BusinessProfileReloadCoroutine> continuation) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, (Continuation) continuation);
        this.model = businessProfileModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BusinessProfileReloadCoroutine(this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BusinessProfileReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it, so a failed start stops
        // before any state change.
        ResultKt.throwOnFailure(obj);
        Boolean bool = Boolean.TRUE;
        List<ButtonAction> list = BusinessProfileModel.Companion.getButtonActions();
        BusinessProfileModel businessProfileModel = this.model;
        LoadingStateLambda loadingStateLambda = new LoadingStateLambda(1, businessProfileModel, bool, bool);
        businessProfileModel.getClass();
        businessProfileModel.updateState((Function1) new SelfPageActionLambda(6, loadingStateLambda));
        businessProfileModel.sendEvent(ContentAction.ReloadContentAction.INSTANCE);
        // No suspension point follows, so the second state update runs as soon as this call
        // returns.
        businessProfileModel.getAccountManager().reloadAccountData(true);
        BusinessProfileModel businessProfileModel2 = this.model;
        businessProfileModel2.updateState((Function1) new SelfPageActionLambda(6, new LoadingStateLambda(1, businessProfileModel2, Boolean.FALSE, null)));
        return Unit.INSTANCE;
    }
}
