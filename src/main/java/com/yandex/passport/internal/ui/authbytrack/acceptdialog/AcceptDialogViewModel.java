/*
 * Gives the accept dialog two one-shot events, one for accepting and one for dismissing, so
 * observers react to each user choice separately.
 */
package com.yandex.passport.internal.ui.authbytrack.acceptdialog;

import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.util.SingleLiveEvent;

import org.jetbrains.annotations.NotNull;

public final class AcceptDialogViewModel extends BaseViewModel {
    @NotNull
    public final SingleLiveEvent<Boolean> acceptEvent = new SingleLiveEvent<>();
    @NotNull
    public final SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();
}
