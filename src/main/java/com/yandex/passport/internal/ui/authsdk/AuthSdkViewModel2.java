/*
 * ViewModel that holds one-shot events for finish, result and cancel in the auth SDK flow. It also
 * holds a mutable permissions list, which starts empty and is shared with anyone who reads the
 * field.
 */
package com.yandex.passport.internal.ui.authsdk;

import androidx.lifecycle.ViewModel;

import com.yandex.passport.internal.ui.util.SingleLiveEvent;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class AuthSdkViewModel2 extends ViewModel {
    @NotNull
    public final SingleLiveEvent<Unit> finishEvent = new SingleLiveEvent<>();
    @NotNull
    public final SingleLiveEvent<AuthSdkResultContainer> resultEvent = new SingleLiveEvent<>();
    @NotNull
    public final SingleLiveEvent<Unit> cancelEvent = new SingleLiveEvent<>();
    @NotNull
    public final ArrayList permissions = new ArrayList();
}
