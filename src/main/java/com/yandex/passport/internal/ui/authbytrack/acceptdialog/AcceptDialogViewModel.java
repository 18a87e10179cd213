package com.yandex.passport.internal.ui.authbytrack.acceptdialog;

import com.yandex.passport.internal.ui.base.BaseViewModel;
import com.yandex.passport.internal.ui.util.SingleLiveEvent2;

import org.jetbrains.annotations.NotNull;

/**
 * Carries the dialog's accept and dismiss choices as one-shot events.
 */
public final class AcceptDialogViewModel extends BaseViewModel {
    @NotNull
    public final SingleLiveEvent2<Boolean> acceptEvent = new SingleLiveEvent2<>();
    @NotNull
    public final SingleLiveEvent2<Boolean> dismissEvent = new SingleLiveEvent2<>();
}
