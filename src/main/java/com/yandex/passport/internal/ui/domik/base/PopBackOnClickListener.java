/*
 * Handles a dialog button press for a Domik fragment. On the bind-phone screen it only clears the
 * shared pending error; otherwise it stores the given error and posts a pop_back dialog action to
 * the shared view model's fragment event.
 */
package com.yandex.passport.internal.ui.domik.base;

import android.content.DialogInterface;

import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.DialogAction;
import com.yandex.passport.internal.ui.domik.CommonViewModel;

public final class PopBackOnClickListener implements DialogInterface.OnClickListener {
  public final BaseDomikFragment fragment;

  public final EventError error;

  public PopBackOnClickListener(final BaseDomikFragment fragment, final EventError error) {
    this.fragment = fragment;
    this.error = error;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    final BaseDomikFragment fragment = this.fragment;
    if (fragment.isBindPhoneScreen()) {
      fragment.commonViewModel.eventError = null;
    } else {
      final CommonViewModel vm = fragment.commonViewModel;
      // The error is set before posting, so it is already in place when the pop_back action is
      // observed.
      vm.eventError = error;
      vm.showFragmentEvent.postValue(new DialogAction(null, "pop_back", false));
    }
  }
}
