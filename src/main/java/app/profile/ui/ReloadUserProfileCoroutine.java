/*
 * Coroutine body that reloads a user profile through its presenter and finishes without ever
 * suspending. It applies a state update built from two TRUE flags, sends the reload-content event,
 * marks the account as logged in, and then applies a second update built from FALSE and null.
 * invoke builds a fresh copy bound to the same presenter and runs it, so every call starts from
 * the top.
 */
package app.profile.ui;

import app.continuation.Continuation;
import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultKt;
import app.scope.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.blur.ActionFunction;

@DebugMetadata(c = "com.yandex.rhythm.profile.user.UserProfileModel$reload$1", f = "UserProfileModel.kt", l = {}, m = "invokeSuspend")
public final class ReloadUserProfileCoroutine extends SuspendLambda implements Function2 {

    public final UserProfilePresenter model;

    public ReloadUserProfileCoroutine(UserProfilePresenter presenter, Continuation<? super ReloadUserProfileCoroutine> continuation) {
        // An arity of 2 matches Function2: a scope argument plus the continuation.
        super(2, (Continuation)continuation);
        this.model = presenter;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new ReloadUserProfileCoroutine(this.model, (Continuation<? super ReloadUserProfileCoroutine>)continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument only passes through create, and the body starts with Unit as its
        // resume value.
        return ((ReloadUserProfileCoroutine)(Object)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it resumed with is a failure, before any state changes.
        ResultKt.throwOnFailure(object);

        Boolean trueValue = Boolean.TRUE;

        UserProfilePresenter presenter = model;
        ProfileFlagsUpdater flagsUpdater = new ProfileFlagsUpdater(trueValue, trueValue, presenter);
        presenter.updateState(new ActionFunction(6, flagsUpdater));
        presenter.sendEvent(ProfileEvent.ReloadContent.INSTANCE);

        presenter.accountManager.setLoggedIn(true);

        Boolean falseValue = Boolean.FALSE;
        // This second update comes after setLoggedIn, so it is the last state change this run
        // makes.
        ProfileFlagsUpdater binderreference = new ProfileFlagsUpdater(falseValue, null, presenter);
        presenter.updateState(new ActionFunction(6, binderreference));

        return Unit.INSTANCE;
    }
}
